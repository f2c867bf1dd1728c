/*
 * Lists, page by page, the users who favorited a product in a pull-to-refresh list, and lets the
 * user add or cancel attention for a listed user. The product id comes from the "product_id"
 * intent extra. onCreate builds the list and requests the first page, and each refresh goes
 * through loadFavoriteUsers again. addAttention and cancelAttention look up the user at a list
 * position and send the matching request, passing that position to the callback.
 */
package com.calvenor.diystore.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.ProductLikeListAdapter;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.QueryProductFavoriteUsersResult;

public class ProductDetailLikeActivty extends BaseActivity {
    PullToRefreshListView userList;
    ProductLikeListAdapter likeAdapter;

    QueryProductFavoriteUsersResult favoriteUsersResult;

    /**
     * Paging state, both starting at 1 so the first request always passes the guard in
     * loadFavoriteUsers.
     */
    int currentPage = 1;
    int pageSize = 20;
    int lastPage = 1;
    String productId;
    Handler handler = new LikeHandler(ProductDetailLikeActivty.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_like);
        Intent intent = getIntent();
        productId = intent.getStringExtra("product_id");

        initViews();
        loadFavoriteUsers();
    }

    private void initViews(){
        userList = (PullToRefreshListView)findViewById(R.id.ptrlv_proudct_like);
        likeAdapter = new ProductLikeListAdapter(ProductDetailLikeActivty.this);
        likeAdapter.setAttentListener(new AttentionListener(ProductDetailLikeActivty.this));
        userList.getRefreshableView().setAdapter(likeAdapter);
        userList.setOnScrollListener(new LikeScrollListener(ProductDetailLikeActivty.this));
        userList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFavoriteUsers();
            }
        });
    }

    //下拉加载数据
    final void loadFavoriteUsers(){
        // Past lastPage no request is sent: the refresh is completed at once and a toast is shown.
        if(currentPage > lastPage){
            userList.onRefreshComplete();
            ToastUtils.showToast("已是最后一页");
            return;
        }
        // Unlike the comment screens, no page number goes to the callback; FavoriteUsersCallback
        // receives only this activity.
        RequestManager.queryProductFavoriteUsers(productId, String.valueOf(currentPage), String.valueOf(pageSize), new FavoriteUsersCallback(ProductDetailLikeActivty.this));
    }

    //Operations

    final void addAttention(int position) {
        // position must be a valid index into likeAdapter.getDesigners(). The chosen user's id is
        // sent as a string, and the position goes to the callback.
        RequestManager.addDesignerAttention(String.valueOf(
                likeAdapter.getDesigners().get(position).getUserID()),
                new AddAttentionCallback(ProductDetailLikeActivty.this, position));
    }

    final void cancelAttention(int position) {
        // Uses the same position lookup as addAttention, but sends the cancel request instead.
        RequestManager.cancelDesignerAttention(String.valueOf(
                likeAdapter.getDesigners().get(position).getUserID()),
                new CancelAttentionCallback(ProductDetailLikeActivty.this, position));
    }
}
