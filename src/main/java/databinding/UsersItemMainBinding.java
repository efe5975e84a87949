/*
 * Holds the views of one row in the users list as typed fields, so the code that binds a user's
 * picture, name, age, city, gender and status images needs no lookups; the constructor only stores
 * the references and getRoot returns the row's top view.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/** View binding for users_item_main.xml: the root and the views that the code looks up. */
public final class UsersItemMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Offline and online each have their own view, so the code that binds a row works on two
     * fields for the user's status.
     */
    public final CircleImageView circleImageViewUsersItemUsersOffline;
    public final CircleImageView circleImageViewUsersItemUsersOnline;
    /**
     * Typed as the library's RoundedImageView rather than ImageView; since that class extends
     * ImageView, ordinary image calls still apply.
     */
    public final RoundedImageView imageViewUsersItemUsersImage;
    public final RelativeLayout relativeLayoutUsersItemLayout;
    public final TextView textViewUsersItemUsersAge;
    public final TextView textViewUsersItemUsersCity;
    public final TextView textViewUsersItemUsersGender;
    public final TextView textViewUsersItemUsersName;

    /**
     * Stores references only; no inflation or null check happens in the binding itself.
     */
    public UsersItemMainBinding(LinearLayout rootView, CircleImageView circleImageViewUsersItemUsersOffline, 
            CircleImageView circleImageViewUsersItemUsersOnline, RoundedImageView imageViewUsersItemUsersImage, 
            RelativeLayout relativeLayoutUsersItemLayout, TextView textViewUsersItemUsersAge, TextView 
            textViewUsersItemUsersCity, TextView textViewUsersItemUsersGender, TextView textViewUsersItemUsersName) {
        this.rootView = rootView;
        this.circleImageViewUsersItemUsersOffline = circleImageViewUsersItemUsersOffline;
        this.circleImageViewUsersItemUsersOnline = circleImageViewUsersItemUsersOnline;
        this.imageViewUsersItemUsersImage = imageViewUsersItemUsersImage;
        this.relativeLayoutUsersItemLayout = relativeLayoutUsersItemLayout;
        this.textViewUsersItemUsersAge = textViewUsersItemUsersAge;
        this.textViewUsersItemUsersCity = textViewUsersItemUsersCity;
        this.textViewUsersItemUsersGender = textViewUsersItemUsersGender;
        this.textViewUsersItemUsersName = textViewUsersItemUsersName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
