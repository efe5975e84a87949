/*
 * Holds the views of one feed row as typed fields; a PostsHolder exposes one as its binding and
 * fills these views with a post's author, text, image, date, counts and like state.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/** View binding for posts_item_main.xml: the root and the views that the code looks up. */
public final class PostsItemMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Shown only for a post with an image that loads; the feed test expects it gone both for a
     * post without an image and for one whose file is missing.
     */
    public final ImageView imageViewPostsItemPostsImage;
    /**
     * Clicking it likes the post and clicking again unlikes it; its selected state marks whether
     * the signed-in user likes the post.
     */
    public final ImageView imageViewPostsItemPostsLikesImage;
    /**
     * This view, the author name and the date each open the author's profile with a user_uid
     * extra.
     */
    public final CircleImageView imageViewPostsItemPostsThumb;
    public final LinearLayout postItemLayout;
    public final LinearLayout linearLayoutPostsShare;
    public final RelativeTimeTextView relativeTimePostsItemPostsDate;
    /**
     * Offers a dialog with Delete only on the signed-in user's own posts; on other posts a click
     * shows nothing.
     */
    public final TextView textViewPostsItemOptions;
    /**
     * Clicking it starts the comments screen with the post id as the post_id extra.
     */
    public final TextView textViewPostsItemPostsComment;
    public final TextView textViewPostsItemPostsCountComments;
    public final TextView textViewPostsItemPostsCountLikes;
    /**
     * Clicking it opens a dialog listing the names of the post's likers.
     */
    public final TextView textViewPostsItemPostsLikesText;
    /**
     * Hidden when the post text is empty.
     */
    public final TextView textViewPostsItemPostsTexts;
    public final TextView textViewPostsItemPostsUser;

    public PostsItemMainBinding(LinearLayout rootView, ImageView imageViewPostsItemPostsImage, ImageView 
            imageViewPostsItemPostsLikesImage, CircleImageView imageViewPostsItemPostsThumb, LinearLayout postItemLayout, 
            LinearLayout linearLayoutPostsShare, RelativeTimeTextView relativeTimePostsItemPostsDate, TextView 
            textViewPostsItemOptions, TextView textViewPostsItemPostsComment, TextView 
            textViewPostsItemPostsCountComments, TextView textViewPostsItemPostsCountLikes, TextView 
            textViewPostsItemPostsLikesText, TextView textViewPostsItemPostsTexts, TextView textViewPostsItemPostsUser) {
        this.rootView = rootView;
        this.imageViewPostsItemPostsImage = imageViewPostsItemPostsImage;
        this.imageViewPostsItemPostsLikesImage = imageViewPostsItemPostsLikesImage;
        this.imageViewPostsItemPostsThumb = imageViewPostsItemPostsThumb;
        this.postItemLayout = postItemLayout;
        this.linearLayoutPostsShare = linearLayoutPostsShare;
        this.relativeTimePostsItemPostsDate = relativeTimePostsItemPostsDate;
        this.textViewPostsItemOptions = textViewPostsItemOptions;
        this.textViewPostsItemPostsComment = textViewPostsItemPostsComment;
        this.textViewPostsItemPostsCountComments = textViewPostsItemPostsCountComments;
        this.textViewPostsItemPostsCountLikes = textViewPostsItemPostsCountLikes;
        this.textViewPostsItemPostsLikesText = textViewPostsItemPostsLikesText;
        this.textViewPostsItemPostsTexts = textViewPostsItemPostsTexts;
        this.textViewPostsItemPostsUser = textViewPostsItemPostsUser;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
