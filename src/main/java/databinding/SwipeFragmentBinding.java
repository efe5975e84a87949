/*
 * Holds the views of the swipe screen's layout as typed fields, so code reaches each one without a
 * lookup. The constructor stores the references it is given and nothing else, and getRoot returns
 * the drawer that is the layout's top view.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.skyfishjy.library.RippleBackground;
import com.yuyakaido.android.cardstackview.CardStackView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/** View binding for swipe_fragment.xml: the root and the views that the code looks up. */
public final class SwipeFragmentBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, whose DrawerLayout return type lets callers use
     * drawer methods without a cast.
     */
    private final DrawerLayout rootView;
    /**
     * Every view field is final, so the references are fixed for the binding's life, though the
     * views themselves stay mutable.
     */
    public final CardStackView cardStackViewNavigationSwipe;
    public final CircleImageView imageRippleSwipeUser;
    public final CircleImageView imageViewProfileViewLovesBoost;
    public final CircleImageView imageViewProfileViewLovesLike;
    public final CircleImageView imageViewProfileViewLovesNope;
    public final CircleImageView imageViewProfileViewLovesSuper;
    public final CircleImageView imageViewProfileViewLovesUndo;
    public final LinearLayout linearLayoutSwipeButtons;
    public final LinearLayout linearLayoutSwipeEmptyGroup;
    public final LinearLayout linearLayoutSwipeImageGroup;
    public final RippleBackground rippleSwipeAnimation;

    /**
     * No inflation, lookup or null check happens here; a null argument is stored as it is and
     * fails only where that field is later used.
     */
    public SwipeFragmentBinding(DrawerLayout rootView, CardStackView cardStackViewNavigationSwipe, 
            CircleImageView imageRippleSwipeUser, CircleImageView imageViewProfileViewLovesBoost, CircleImageView 
            imageViewProfileViewLovesLike, CircleImageView imageViewProfileViewLovesNope, CircleImageView 
            imageViewProfileViewLovesSuper, CircleImageView imageViewProfileViewLovesUndo, LinearLayout 
            linearLayoutSwipeButtons, LinearLayout linearLayoutSwipeEmptyGroup, LinearLayout linearLayoutSwipeImageGroup, 
            RippleBackground rippleSwipeAnimation) {
        this.rootView = rootView;
        this.cardStackViewNavigationSwipe = cardStackViewNavigationSwipe;
        this.imageRippleSwipeUser = imageRippleSwipeUser;
        this.imageViewProfileViewLovesBoost = imageViewProfileViewLovesBoost;
        this.imageViewProfileViewLovesLike = imageViewProfileViewLovesLike;
        this.imageViewProfileViewLovesNope = imageViewProfileViewLovesNope;
        this.imageViewProfileViewLovesSuper = imageViewProfileViewLovesSuper;
        this.imageViewProfileViewLovesUndo = imageViewProfileViewLovesUndo;
        this.linearLayoutSwipeButtons = linearLayoutSwipeButtons;
        this.linearLayoutSwipeEmptyGroup = linearLayoutSwipeEmptyGroup;
        this.linearLayoutSwipeImageGroup = linearLayoutSwipeImageGroup;
        this.rippleSwipeAnimation = rippleSwipeAnimation;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }
}
