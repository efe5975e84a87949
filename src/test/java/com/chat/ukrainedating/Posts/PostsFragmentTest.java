/*
 * Drives the posts feed end to end from the Posts tab. It covers the ten-post limit, row binding,
 * likes, the likers dialog, comments, sharing, deleting, profile links, the submit round trip,
 * refresh, and the banner and session work on resume and view recreation. Rows are reached through
 * the list's view holders and checked through what their views show.
 */
package com.chat.ukrainedating.Posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ads.AdManager;

import com.chat.ukrainedating.AppTest;
import com.chat.ukrainedating.R;
import com.google.firebase.Timestamp;

import databinding.PostsItemMainBinding;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PostsFragmentTest extends AppTest {

    /**
     * Returns null when no holder is laid out at that position, so the tests only use rows near
     * the top.
     */
    private static PostsHolder row(PostsFragment fragment, int position) {
        return (PostsHolder) fragment.binding.recyclerViewPostsView.findViewHolderForAdapterPosition(position);
    }

    private static String text(TextView view) {
        // Yields null for a hidden view, so one assertion covers both visibility and text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void feedShowsTenNewestPostsWithAuthorsCountsImagesAndMyLikes() {
        // Adds eight old posts by u2 with empty texts, dated 0 to 7 seconds after the epoch; x7
        // gets a real image file, x6 a path that does not exist, and the rest the string image.
        for (int i = 0; i < 8; i++) {
            String image = i == 7 ? new File("res/drawable/profile_image.png").getAbsolutePath() : i == 6 ? "/no/such.png" : "image";
            write("posts/x" + i, false, "post_uid", "x" + i, "post_user", "u2", "post_texts", "", "post_image", image,
                    "post_date", new Timestamp(new Date(i * 1000L)));
        }
        write("posts/p3/likes/u1", false, "like_user", "u1");
        PostsFragment fragment = open(R.id.buttonPosts);
        // The example data's three posts plus these eight make eleven, and only ten are shown;
        // with the newest first, the last item is x1, so x0, the oldest, is dropped.
        assertEquals(10, fragment.adapter.getItemCount());
        PostsItemMainBinding first = row(fragment, 0).binding;
        assertEquals("Olena Kovalenko", text(first.textViewPostsItemPostsUser));
        assertEquals("First snow in Lviv today!", text(first.textViewPostsItemPostsTexts));
        assertEquals(View.GONE, first.imageViewPostsItemPostsImage.getVisibility());
        assertEquals("1", text(first.textViewPostsItemPostsCountLikes));
        assertEquals("1", text(first.textViewPostsItemPostsCountComments));
        assertFalse(first.imageViewPostsItemPostsLikesImage.isSelected());
        assertFalse(text(first.relativeTimePostsItemPostsDate).isEmpty());
        PostsItemMainBinding third = row(fragment, 2).binding;
        assertEquals("Iryna Bondar", text(third.textViewPostsItemPostsUser));
        // The like written on p3 before opening shows as the selected heart on the third row.
        assertTrue(third.imageViewPostsItemPostsLikesImage.isSelected());
        // Row 3 is x7, the newest added post, whose image file exists; row 4 is x6, whose missing
        // file leaves the image gone.
        PostsItemMainBinding withImage = row(fragment, 3).binding;
        assertNull(text(withImage.textViewPostsItemPostsTexts));
        assertEquals(View.VISIBLE, withImage.imageViewPostsItemPostsImage.getVisibility());
        assertEquals(View.GONE, row(fragment, 4).binding.imageViewPostsItemPostsImage.getVisibility());
        assertEquals("x1", fragment.adapter.getItem(9).getPostUid());
    }

    @Test
    public void heartLikesThenUnlikesAndTheRowFollows() {
        // Row 1 is p2, the signed-in user's own post, which starts with no likes.
        PostsItemMainBinding mine = row(open(R.id.buttonPosts), 1).binding;
        mine.imageViewPostsItemPostsLikesImage.performClick();
        // The like document is named after the liker's id, so the two clicks create and then
        // delete posts/p2/likes/u1.
        assertNotNull(data("posts/p2/likes/u1"));
        assertEquals("1", text(mine.textViewPostsItemPostsCountLikes));
        assertTrue(mine.imageViewPostsItemPostsLikesImage.isSelected());
        mine.imageViewPostsItemPostsLikesImage.performClick();
        assertNull(data("posts/p2/likes/u1"));
        assertEquals("0", text(mine.textViewPostsItemPostsCountLikes));
        assertFalse(mine.imageViewPostsItemPostsLikesImage.isSelected());
    }

    @Test
    public void likesLabelListsTheLikersNames() {
        row(open(R.id.buttonPosts), 0).binding.textViewPostsItemPostsLikesText.performClick();
        // The likers dialog is the latest AlertDialog; p1 has a single like.
        ListView names = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(1, names.getAdapter().getCount());
        assertEquals("Iryna Bondar", names.getAdapter().getItem(0));
    }

    @Test
    public void commentsScreenListsAndAddsCommentsAndTheFeedCountFollows() {
        PostsItemMainBinding first = row(open(R.id.buttonPosts), 0).binding;
        first.textViewPostsItemPostsComment.performClick();
        // The click only records the intent; the test builds CommentsActivity from it, so both
        // screens work on the same data.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("p1", intent.getStringExtra("post_id"));
        Activity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        ListView list = comments.findViewById(R.id.listViewComments);
        assertEquals("So beautiful!", list.getAdapter().getItem(0));
        // Sending an empty comment only shows a toast, so the list keeps its one comment.
        comments.findViewById(R.id.buttonCommentSend).performClick();
        assertEquals("Write a comment first", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) comments.findViewById(R.id.editTextComment)).setText("Lovely");
        comments.findViewById(R.id.buttonCommentSend).performClick();
        assertEquals("Lovely", list.getAdapter().getItem(1));
        // The comment count on the feed row, still on screen, follows the new comment without a
        // reload.
        assertEquals("2", text(first.textViewPostsItemPostsCountComments));
    }

    @Test
    public void shareOffersThePostText() {
        row(open(R.id.buttonPosts), 0).binding.linearLayoutPostsShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser, so the actual SEND intent is the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("First snow in Lviv today!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void onlyMyOwnPostOffersDeleteWhichRemovesIt() {
        PostsFragment fragment = open(R.id.buttonPosts);
        row(fragment, 0).binding.textViewPostsItemOptions.performClick();
        // Row 0 belongs to another user, so its options click opens no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        row(fragment, 1).binding.textViewPostsItemOptions.performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete", options.getListView().getAdapter().getItem(0));
        shadowOf(options).clickOnItem(0);
        assertNull(data("posts/p2"));
        // Deleting p2 removes its document and drops the adapter from three posts to two.
        assertEquals(2, fragment.adapter.getItemCount());
    }

    @Test
    public void avatarNameAndDateOpenTheAuthorsProfile() {
        PostsItemMainBinding first = row(open(R.id.buttonPosts), 0).binding;
        for (View view : new View[]{first.imageViewPostsItemPostsThumb, first.textViewPostsItemPostsUser, first.relativeTimePostsItemPostsDate}) {
            view.performClick();
            // Each of the three views starts a profile screen for author u2;
            // getNextStartedActivity consumes the intent, so each pass of the loop reads its own.
            assertEquals("u2", shadowOf(activity).getNextStartedActivity().getStringExtra("user_uid"));
        }
    }

    @Test
    public void postButtonRoundTripAddsThePostAtTheTop() {
        // p0 is dated at the epoch, so it sorts last and makes four posts before the new one.
        write("posts/p0", false, "post_uid", "p0", "post_user", "u2", "post_texts", "Old", "post_date", new Timestamp(new Date(0)));
        PostsFragment fragment = open(R.id.buttonPosts);
        // Scrolls away from the top so that the end of the round trip can show the list brought
        // back to 0.
        fragment.binding.recyclerViewPostsView.scrollTo(0, 100);
        assertEquals(100, fragment.binding.recyclerViewPostsView.getScrollY());
        fragment.binding.fabPostsButton.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // The post button starts the submit screen for a result, with request code 1.
        assertEquals(1, sent.requestCode);
        Activity submit = Robolectric.buildActivity(SubmitActivity.class, sent.intent).setup().get();
        submit.findViewById(R.id.buttonSubmitPost).performClick();
        assertEquals("Write something first", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        ((EditText) submit.findViewById(R.id.editTextSubmitText)).setText("Hello from Lviv");
        submit.findViewById(R.id.buttonSubmitPost).performClick();
        assertTrue(submit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        // The submit screen's result is delivered to the activity by hand. After that the feed has
        // five posts, the new one first with u1 as author, and the list is back at the top.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(submit).getResultIntent());
        assertEquals(5, fragment.adapter.getItemCount());
        PostsClass added = fragment.adapter.getItem(0);
        assertEquals("Hello from Lviv", added.getPostTexts());
        assertEquals("u1", added.getPostUser());
        assertEquals("image", added.getPostImage());
        assertEquals(0, fragment.binding.recyclerViewPostsView.getScrollY());
    }

    @Test
    public void menuItemOpensTheSubmitScreenAndPullToRefreshReloads() {
        PostsFragment fragment = open(R.id.buttonPosts);
        shadowOf(activity).clickMenuItem(R.id.menuFeedsPostButton);
        assertEquals(SubmitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        write("posts/p4", false, "post_uid", "p4", "post_user", "u2", "post_texts", "New", "post_date", Timestamp.now());
        // A 400-pixel downward drag on the refresh layout reloads the feed, so p4, written after
        // the tab opened and dated now, comes first.
        drag(fragment.binding.postsSwipeRefreshLayout, 0, 400);
        assertEquals("p4", fragment.adapter.getItem(0).getPostUid());
    }

    @Test
    public void bannerReloadsOnResumeAndTheSessionIsMarkedOnlineAgainForARecreatedView() throws Exception {
        // Lets the Users tab mark u1 online and then resets the status, so the online status
        // awaited below must come from the Posts screen.
        afterUsersSession();
        PostsFragment fragment = open(R.id.buttonPosts);
        assertEquals(AdManager.adView, fragment.binding.adContainerPosts.getChildAt(0));
        // The test counts log entries under the AdView tag and expects exactly one more after the
        // pause and resume, one banner reload.
        int loads = ShadowLog.getLogsForTag("AdView").size();
        controller.pause().resume();
        assertEquals(loads + 1, ShadowLog.getLogsForTag("AdView").size());
        assertEquals("online", awaitOnline());
        assertEquals(1, sessionResults("PostsFragment", 1));
        // The row's event subscription is captured before the view is rebuilt; recreation has to
        // dispose it and run a second session task for the same fragment.
        Disposable oldRow = row(fragment, 0).subscription;
        recreateView(fragment);
        assertTrue(oldRow.isDisposed());
        assertEquals(2, sessionResults("PostsFragment", 2));
    }
}
