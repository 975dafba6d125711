// Stand-in for the NetEase NIM UIKit's one-to-one chat screen: no IM server here, so no message can be
// sent or received; a plain screen naming the account and saying so.
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class P2PMessageActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(account);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("与 " + account + " 的聊天\n暂无消息（即时通讯服务不可用）");
        setContentView(text);
    }
}
