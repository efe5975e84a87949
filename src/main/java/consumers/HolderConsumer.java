/*
 * Rereads one post for its feed row when a post id arrives. The post document is rebound into the
 * row. The comments query goes to a HolderQueryListener with case 0, and the signed-in user's like
 * document goes to one with case 1. The holder supplies the Firestore instance, the user id and
 * the row to update.
 */
package consumers;

import com.chat.ukrainedating.Posts.HolderQueryListener;
import com.chat.ukrainedating.Posts.PostsClass;
import com.chat.ukrainedating.Posts.PostsHolder;
import com.google.firebase.firestore.DocumentReference;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Case 6: a post of this row changed, so its like count, comment count and liked state are read again.
 */
public final class HolderConsumer implements Consumer<String> {
    public final PostsHolder holder;
    public final int which;

    public HolderConsumer(PostsHolder holder, int which) {
        this.holder = holder;
        this.which = which;
    }

    @Override
    public void accept(String postId) {
        if (which != 6) {
            return;
        }
        DocumentReference post = holder.firestore.collection("posts").document(postId);
        // The three reads start together and none waits for another. Only success is listened for,
        // so a failed read leaves that part of the row as it was.
        post.get().addOnSuccessListener(snapshot -> {
            if (snapshot.exists()) {
                holder.bindPost(snapshot.toObject(PostsClass.class));
            }
        });
        post.collection("comments").get().addOnSuccessListener(new HolderQueryListener(holder, 0));
        if (holder.currentUserId != null) {
            post.collection("likes").document(holder.currentUserId).get()
                    .addOnSuccessListener(new HolderQueryListener(holder, 1));
        }
    }
}
