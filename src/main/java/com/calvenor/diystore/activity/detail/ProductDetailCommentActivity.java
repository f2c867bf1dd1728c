/*
 * Shows all comments for one product in a full-screen pull-to-refresh list, with a bottom input
 * bar and a tool panel below it. onCreate reads the product id from the launching intent, wires
 * the views and listener objects, then requests the first page. Later pages are requested by
 * loadComments through the refresh listener, and each request hands its page number to the
 * response callback. The paging fields, the addToolShown flag and the reply fields are shared
 * state, and every listener and callback object here is built with a reference to this activity.
 */
package com.calvenor.diystore.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.CommentsAdapter;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.emoji.SelectFaceHelper;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DetailCommentsResult;

public class ProductDetailCommentActivity extends BaseActivity {
        Context hostContext;
        PullToRefreshListView commentList;
        private NavigationBar navigationBar;
        private RelativeLayout bottomBar;
        private TextView postButton;
        private ImageView expressionButton;
        EditText inputEdit;
        View addToolView;
        SelectFaceHelper faceHelper;

        DetailCommentsResult commentsResult;

        NetClient.CacheType cacheType = NetClient.CacheType.RAM_ONLY;
        /**
         * Paging state: currentPage is the next page to request and lastPage is the bound checked
         * before each request. Both start at 1, so the first loadComments call always passes its
         * guard.
         */
        int currentPage = 1;
        int pageSize = 20;
        int lastPage = 1;

        CommentsAdapter commentsAdapter;

        String productId;
        /**
         * True while addToolView is shown. The edit-text click and onBackPressed both hide the
         * panel and clear this flag.
         */
        boolean addToolShown;

        /**
         * Reply target state; hideInputManager resets it to 0 and null once the keyboard has been
         * hidden.
         */
        int replyPosition;
        String replyTo;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reuses the layout resource of ProductDetailLikeActivty; initViews then makes this
            // screen's bottom bar visible.
            setContentView(R.layout.activity_product_detail_like);
            Intent intent = getIntent();
            // A missing "product_id" extra gives null, and that null is passed on to the comment
            // query.
            productId = intent.getStringExtra("product_id");
            // initViews must run before the first load, because loadComments may post to
            // commentList, which initViews assigns.
            initViews();
            loadInitialComments();
        }

        private void loadInitialComments(){
            loadComments();
        }
        //下拉加载数据
        final void loadComments(){
            // Past the last page no request is sent. Instead a StopRefreshTask built with this
            // activity is posted to commentList with a 600 ms delay. For example, currentPage 3
            // with lastPage 2 takes this branch.
            if(currentPage > lastPage){
                commentList.postDelayed(new StopRefreshTask(ProductDetailCommentActivity.this), 600);
                return;
            }
            // Copies the page number into a local, so the callback gets the page that was actually
            // requested regardless of later changes to currentPage.
            int page = currentPage;
            // All values are sent as strings: a leading "0", the product id, the page and the page
            // size, together with cacheType.
            RequestManager.queryDetailComments("0", productId, String.valueOf(currentPage), String.valueOf(pageSize), cacheType, new CommentListCallback(ProductDetailCommentActivity.this, page));
        }

        private void initViews() {
            // hostContext is this activity; the comments adapter is created with it.
            hostContext = this;
            navigationBar = (NavigationBar) findViewById(R.id.product_like_nabigation_bar);
            navigationBar.setTitle("所有评论");
            // The list then gets a pull-up label on its end-side loading layout only, because
            // getLoadingLayoutProxy(false, true) excludes the start side.
            commentList = (PullToRefreshListView)findViewById(R.id.ptrlv_proudct_like);
            (commentList.getLoadingLayoutProxy(false, true)).setPullLabel("上拉刷新...");
            bottomBar = (RelativeLayout) findViewById(R.id.rl_product_like_bottom);
            inputEdit = (EditText) findViewById(R.id.ed_product_like);
            // The bottom input bar is shown explicitly on this screen.
            bottomBar.setVisibility(View.VISIBLE);
            addToolView = findViewById(R.id.add_tool);
            postButton = (TextView) findViewById(R.id.tv_product_like_post);
            expressionButton = (ImageView) findViewById(R.id.iv_like_expression);
            // expressionClickListener and postClickListener are field initializers, so they
            // already exist when onCreate calls initViews.
            expressionButton.setOnClickListener(expressionClickListener);
            postButton.setOnClickListener(postClickListener);

            // The adapter is attached before any page arrives; its comment-click listener holds
            // this activity.
            commentsAdapter = new CommentsAdapter(hostContext);
            commentsAdapter.setOnCommentClickListener(new CommentClickListener(ProductDetailCommentActivity.this));
            commentList.getRefreshableView().setAdapter(commentsAdapter);
            // Tapping the input field collapses the tool panel if it is open; otherwise the tap
            // does nothing here.
            inputEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addToolShown) {
                        addToolView.setVisibility(View.GONE);
                        addToolShown = false;
                    }
                }
            });
            // Pull gestures go to a CommentListRefreshListener that holds this activity.
            commentList.setOnRefreshListener(new CommentListRefreshListener(ProductDetailCommentActivity.this));
        }

        /**
         * Created during field initialization, before onCreate runs, each with a reference to this
         * activity.
         */
        View.OnClickListener expressionClickListener = new ExpressionClickListener(this);

        View.OnClickListener postClickListener = new PostClickListener(this);

        SelectFaceHelper.OnFaceOprateListener faceOperateListener = new FaceOperateListener(this);

        @Override
        public void onBackPressed(){
            // Back first closes an open tool panel. Only a press made while the panel is closed
            // finishes the activity.
            if(addToolShown){
                addToolShown = false;
                addToolView.setVisibility(View.GONE);
            }else{
                finish();
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            int action = ev.getAction();
            // On each ACTION_DOWN anywhere in the window, ActivityHelper.hideSoftInput is called
            // before the event is dispatched as usual.
            if (action == MotionEvent.ACTION_DOWN) {
                ActivityHelper.hideSoftInput(this);
            }
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Hides the keyboard for the focused view of the given activity, then clears the reply
         * target. If nothing has focus, or mcontext is not an Activity, the exception is caught
         * and logged, and the reply reset is skipped too.
         */
        public void hideInputManager(Context mcontext) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = ((Activity) mcontext).getCurrentFocus();
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                replyPosition = 0;
                replyTo = null;
            } catch (Exception ex) {
                Log.e("ProductDetailCommentActivity", "hideInputManager Catch error,skip it!", ex);
            }
        }
}
