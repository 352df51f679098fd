package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.fragment.ContactFragment;
import com.jaldato.nihao.ui.fragment.HomeStatusFragment;
import com.jaldato.nihao.ui.view.DefaultTitleView;

/**
 * My posts: hosts the status list of page type 3 (the current user's own posts).
 */
public class MyPostActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener,
        ContactFragment.OnAddFriendsListener {

    private static final int TYPE_MY_POSTS = 3;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPostActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        DefaultTitleView toolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        toolbar.setTitleText(R.string.my_post_title);
        toolbar.setOnClickIconListener(this);
        // A recreated screen keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            HomeStatusFragment fragment = HomeStatusFragment.newInstance(TYPE_MY_POSTS);
            getSupportFragmentManager().beginTransaction().replace(R.id.my_post_container, fragment).commit();
        }
    }

    /**
     * Follow changes made from my own posts change no count shown here.
     */
    @Override
    public void addFriend(int count) {
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
    }
}
