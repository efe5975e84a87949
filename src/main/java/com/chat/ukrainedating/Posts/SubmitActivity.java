/*
 * Screen for writing a text post. The send button passes the trimmed text to submit, which stores
 * a new posts document. Only after the write succeeds does it return post_added=true with
 * RESULT_OK and close; a failed write leaves the screen open with no result set.
 */
package com.chat.ukrainedating.Posts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.chat.ukrainedating.R;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a text post by the signed-in user and returns post_added=true to the caller.
 */
public class SubmitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_activity);
        EditText text = findViewById(R.id.editTextSubmitText);
        findViewById(R.id.buttonSubmitPost).setOnClickListener(view -> submit(text.getText().toString().trim()));
    }

    private void submit(String texts) {
        // Because the text is trimmed, a field holding only spaces shows the toast and writes
        // nothing.
        if (texts.isEmpty()) {
            Toast.makeText(this, R.string.posts_text_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // document() creates the new id first, so the post can store its own id in post_uid.
        DocumentReference post = FirebaseFirestore.getInstance().collection("posts").document();
        Map<String, Object> data = new HashMap<>();
        data.put("post_uid", post.getId());
        // Without a signed-in user the post is stored with a null author.
        data.put("post_user", user != null ? user.getUid() : null);
        data.put("post_texts", texts);
        // Every post stored here gets the literal "image" as its image value.
        data.put("post_image", "image");
        data.put("post_date", Timestamp.now());
        post.set(data).addOnSuccessListener(done -> {
            setResult(RESULT_OK, new Intent().putExtra("post_added", true));
            finish();
        });
    }
}
