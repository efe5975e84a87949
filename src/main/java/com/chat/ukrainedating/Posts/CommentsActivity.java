/*
 * Shows a post's comments and adds new ones. The post id from the intent fixes the comments
 * subcollection once in onCreate. loadComments reads that subcollection in date order and refills
 * the list. addComment writes a document and, once it is stored, clears the field, reloads the
 * list and publishes the post id on the shared event bus, so feed rows showing the post can read
 * it again.
 */
package com.chat.ukrainedating.Posts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.chat.ukrainedating.R;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.HashMap;
import java.util.Map;

/**
 * The comments of the post named by the "post_id" extra, oldest first, and a field to add one.
 */
public class CommentsActivity extends Activity {
    private CollectionReference comments;
    private String postId;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_activity);
        postId = getIntent().getStringExtra("post_id");
        // The whole screen depends on the "post_id" extra: every read and write goes to this one
        // subcollection.
        comments = FirebaseFirestore.getInstance().collection("posts").document(postId).collection("comments");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.listViewComments)).setAdapter(adapter);
        EditText text = findViewById(R.id.editTextComment);
        findViewById(R.id.buttonCommentSend).setOnClickListener(view -> addComment(text));
        loadComments();
    }

    private void loadComments() {
        // Sorting by comment_date ascending puts the oldest comment first. Each success clears the
        // adapter before adding, so repeated loads don't duplicate rows.
        comments.orderBy("comment_date", Query.Direction.ASCENDING).get().addOnSuccessListener(snapshot -> {
            adapter.clear();
            for (DocumentSnapshot comment : snapshot.getDocuments()) {
                adapter.add(comment.getString("comment_texts"));
            }
        });
    }

    private void addComment(EditText text) {
        String texts = text.getText().toString().trim();
        // The text is trimmed before this check, so a field holding only spaces also gets the
        // toast and nothing is written.
        if (texts.isEmpty()) {
            Toast.makeText(this, R.string.comments_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Map<String, Object> data = new HashMap<>();
        // Without a signed-in user the comment is still stored, with a null comment_user.
        data.put("comment_user", user != null ? user.getUid() : null);
        data.put("comment_texts", texts);
        data.put("comment_date", Timestamp.now());
        // document() with no argument creates a new id, so each send adds a separate comment.
        comments.document().set(data).addOnSuccessListener(done -> {
            text.setText("");
            loadComments();
            // The bus instance may be null when nothing has assigned one; then only this screen
            // reloads.
            if (PostsEventBus.instance != null) {
                PostsEventBus.instance.events.onNext(postId);
            }
        });
    }
}
