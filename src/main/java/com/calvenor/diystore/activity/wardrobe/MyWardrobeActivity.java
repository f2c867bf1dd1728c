/*
 * Lists the user's own products for one status, chosen by the "type" intent extra, page by page.
 * Each row can be shared, deleted, taken down, put back on sale, recommended or edited.
 * loadProducts fetches a page into the WardrobeAdapter's list, and the scroll listener keeps
 * currentPage one past the rows loaded. A pull-up calls loadProducts again until currentPage
 * passes the maxPage from the last reply. Row actions call RequestManager and then patch the
 * adapter's list in place instead of reloading. Editing opens WardrobeCommodityActivity with
 * request code 1, and onActivityResult applies its reply to the same row.
 */
package com.calvenor.diystore.activity.wardrobe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.client.adapter.WardrobeAdapter;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.MyShopProductsResult;
import com.calvenor.diystore.net.request.ProductShareDescriptionResult;

/**
 * Description ：衣柜 出售中，已下架
 */
public class MyWardrobeActivity extends BaseActivity {

    NavigationBar navigationBar;
    PullToRefreshListView refreshListView;
    LinearLayout blankLayout;
    ListView listView;
    Context context;
    WardrobeAdapter adapter;

    /**
     * Passed with every page query to NetClient; the success handler in loadProducts allows for
     * more than one onNetSuccess per request.
     */
    NetClient.CacheType cacheType = NetClient.CacheType.RAM_ONLY;
    int firstPage = 1;
    String defaultFilter = "1";
    /**
     * The page the next loadProducts call asks for; the scroll listener sets it from the rows in
     * the list, and loadProducts never advances it itself.
     */
    int currentPage = firstPage;
    int pageSize = 10;
    /**
     * The last page the server reported; starting at 1 lets the first query of page 1 through, and
     * each successful reply replaces it.
     */
    int maxPage = 1;
    String type;
    MyShopProductsResult shopProductsResult;
    String url;
    /**
     * url and description are filled by loadShareDescription and read by openShareActivity, so
     * they describe the last product whose share text arrived.
     */
    String description;
    String nickName;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_club_selectdesign);

        // The title branches, the adapter mode and the page query all use this value, and
        // initViews calls equals on it, so the launching intent must carry it.
        type = getIntent().getStringExtra("type");
        initViews();
        loadProducts();
    }

    private void initViews() {
        context = this;
        navigationBar = (NavigationBar) findViewById(R.id.club_select_nabigation_bar);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_club_select);

        // The proxy for the end (pull-up) indicator only, since pull-up is what loads the next
        // page.
        ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");

        blankLayout = (LinearLayout) findViewById(R.id.ll_selectdesign_blank);
        // Type only sets the title here; a value outside 0 to 4 leaves the title unset by this
        // code.
        if (type.equals("0")) {
            navigationBar.setTitle("出售中");
        } else if (type.equals("1")) {
            navigationBar.setTitle("已下架");
        } else if (type.equals("2")) {
            navigationBar.setTitle("衣柜");
        } else if (type.equals("3")) {
            navigationBar.setTitle("审核未通过");
        } else if (type.equals("4")) {

            navigationBar.setTitle("添加新品");
        }
        adapter = new WardrobeAdapter(context);
        adapter.setMode(type);
        // Each callback gets the row's position; which ones a row offers depends on its status
        // (see WardrobeAdapter).
        adapter.setOnItemClickListener(new WardrobeAdapter.OnItemClickListener() {
            @Override
            public void onShareClick(int position) {
                // The bounds check skips a tap on a row that is no longer in the list; no share
                // screen opens until the description request succeeds.
                if (position < adapter.getProducts().size()) {
                    MyShopProductsResult.Products product = adapter.getProducts().get(position);
                    loadShareDescription(product.getId(), product.getThumbnail(), null);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                showDeleteDialog(position);
            }

            @Override
            public void onUploadClick(int position) {
                // An offline product goes back on sale as it is; a wardrobe design is published
                // through the edit screen.
                MyShopProductsResult.Products product = adapter.getProducts().get(position);
                if (product.getStatus() == 4) {
                    updateProductStatus(product.getId(), 0, position);
                } else {
                    onEditClick(position);
                }
            }

            @Override
            public void onRecommendClick(int position) {
                recommendProduct(adapter.getProducts().get(position).getId(), position);
            }

            @Override
            public void onRejectedDeleteClick(int position) {
                showDeleteDialog(position);
            }

            @Override
            public void onCancelRecommendClick(int position) {
                cancelRecommend(adapter.getProducts().get(position).getId(), position);
            }

            @Override
            public void onDownloadClick(int position) {
                takeDownProduct(position);
            }

            @Override
            public void onEditClick(int position) {
                // The product goes over as Gson JSON because WardrobeCommodityActivity parses it
                // back with Gson. The position extra rides on the intent that activity returns as
                // its result, which is how onActivityResult finds the row.
                Intent intent = new Intent(MyWardrobeActivity.this, WardrobeCommodityActivity.class);
                intent.putExtra("products", new Gson().toJson(adapter.getProducts().get(position)));
                intent.putExtra("position", position);
                startActivityForResult(intent, 1);
            }
        });
        listView = refreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The page after the last one loaded: 20 items with a page size of 10 give page
                // 3, and 25 (a last page of 5) give 4, past maxPage.
                currentPage = (int) Math.ceil(totalItemCount / (double) pageSize) + 1;
            }

        });

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pulling down does nothing; only the first load in onCreate and a pull-up fetch
            // pages.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadProducts();
            }
        });
    }

    final private void showDeleteDialog(final int position) {
        // Nothing is sent until the user confirms, and the position is checked again at confirm
        // time because the list may have changed while the dialog was up.
        DialogUtils.getInstance().showConfirmDialog(context, "提示：", "您确定要删除吗？", new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                if (position < adapter.getProducts().size()) {
                    final MyShopProductsResult.Products product =
                            adapter.getProducts().get(position);
                    RequestManager.deleteMyProduct(product.getId(), new NetClient.OnNetResult() {
                        @Override
                        public void onNetSuccess(Object result) {
                            // Removes the product object chosen when the dialog was confirmed,
                            // not by position.
                            adapter.getProducts().remove(product);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onNetResponse() {
                        }
                    });
                }
            }
        });
    }

    final void takeDownProduct(final int position) {
        // Status 5 sends updateProductStatus down its take-down branch: the toast reads "已经下架" and
        // the row is marked status 4 (taken down).
        updateProductStatus(adapter.getProducts().get(position).getId(), 5, position);
    }

    final void loadProducts() {
        // A snapshot of the requested page, so the reply handler tests the page that was asked for
        // even if a scroll moves currentPage before the reply arrives.
        final int tempCurrentPage = currentPage;
        // Past the last page nothing is requested, and the refresh indicator is closed after 600
        // ms from a posted runnable.
        if (tempCurrentPage > maxPage) {
            ToastUtils.showToast("已是最后一页");
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.onRefreshComplete();
                }
            }, 600L);
            return;
        }

        RequestManager.queryMyChestProducts(type, String.valueOf(currentPage), String.valueOf
                (pageSize), cacheType, new NetClient.OnNetResult() {
            // A per-request index where this page's rows begin in the list; it stays -1 until the
            // first onNetSuccess for the request records it.
            int start = -1;

            @Override
            public void onNetSuccess(Object object) {
                MyShopProductsResult result = (MyShopProductsResult) object;
                shopProductsResult = result;
                refreshListView.setVisibility(View.VISIBLE);
                blankLayout.setVisibility(View.GONE);
                // Page 1 replaces the whole list, so a reload from the top drops the rows that
                // paging had added.
                if (tempCurrentPage == firstPage) {
                    adapter.notifyDataSetInvalidated();
                    adapter.getProducts().clear();
                    adapter.getProducts().addAll(result.getProducts());
                } else {
                    // A cached copy and the reply of the same page count once.
                    if (start < 0) {
                        start = adapter.getProducts().size();
                    }
                    int size = adapter.getProducts().size();
                    // Example: 10 rows are loaded and page 2 is requested. The first success sets
                    // start to 10 and appends 10 rows (20). A second success for the same request
                    // clears rows 10 to 19 and appends again, leaving 20. Math.min keeps the range
                    // valid if rows were deleted meanwhile.
                    adapter.getProducts().subList(Math.min(start, size), size).clear();
                    adapter.getProducts().addAll(result.getProducts());
                }
                adapter.notifyDataSetChanged();
                // Updated after every success, so a later reply can lengthen or shorten the paging
                // range.
                maxPage = result.getMaxPage();
            }

            @Override
            public void onNetResponse() {
                refreshListView.onRefreshComplete();
            }
        });
    }

    final void recommendProduct(String id, final int position) {
        RequestManager.addRecommendProduct(id, new NetClient.OnNetResult() {

            @Override
            public void onNetSuccess(Object result) {
                // Only the local flag changes after the server accepts, with 1 for recommended;
                // cancelRecommend sets 0 the same way.
                adapter.getProducts().get(position).setIsRecommend(1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetResponse() {
            }
        });
    }

    final void cancelRecommend(String id, final int position) {
        RequestManager.deleteRecommendProduct(id, new NetClient.OnNetResult() {

            @Override
            public void onNetSuccess(Object result) {
                adapter.getProducts().get(position).setIsRecommend(0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetResponse() {
            }
        });
    }

    private void updateProductStatus(String productId, final int status, final int position) {

        RequestManager.modifyProductStatus(productId, String.valueOf(status), new NetClient.OnNetResult() {

            @Override
            public void onNetSuccess(Object result) {
                ToastUtils.showToast((status == 0) ? "上架成功" : "已经下架");
                // Status 0 puts the product on sale, so it leaves this list. Any other status
                // keeps the row, marked status 4 (taken down) with isRecommend 3.
                if (status == 0) {
                    // 上架
                    adapter.getProducts().remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    // 下架
                    MyShopProductsResult.Products product =
                            adapter.getProducts().get(position);
                    product.setStatus(4);
                    product.setIsRecommend(3);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetResponse() {
            }
        });
    }

    private void loadShareDescription(String productId, final String thumbnail, final String originalImage) {

        RequestManager.queryProductShareDescription(productId,
                new NetClient.OnNetResult() {

                    @Override
                    public void onNetSuccess(Object object) {
                        ProductShareDescriptionResult result = (ProductShareDescriptionResult) object;
                        // The share URL and description go to fields because openShareActivity
                        // reads them from there. The local url below is the image, preferring the
                        // thumbnail and falling back to originalImage, which onShareClick passes
                        // as null.
                        description = result.getDescription();
                        url = result.getShareUrl();
                        String url = TextUtils.isEmpty(thumbnail) ? originalImage : thumbnail;
                        openShareActivity(url);
                    }

                    @Override
                    public void onNetResponse() {
                    }
                });
    }

    private void openShareActivity(String img) {
        Intent intent = new Intent(context, ShareActivity.class);
        // The extra "url" is the share link from the server, while "img" is the picture chosen in
        // loadShareDescription.
        intent.putExtra("url", url);
        intent.putExtra("description", description);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("img", img);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen (request code 1) changes a row; a
        // cancelled edit leaves the list as it is.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 1) {
                int position = data.getIntExtra("position", 0);
                boolean isPublish = data.getBooleanExtra("isPublish", false);
                String title = data.getStringExtra("title");
                if (adapter != null && position < adapter.getProducts().size()) {
                    // The row is marked status 2 locally after WardrobeCommodityActivity reports a
                    // successful publish, and its public flag and title come from the returned
                    // extras. Position 0 is used when the extra is absent.
                    adapter.getProducts().get(position).setStatus(2);
                    adapter.getProducts().get(position).setIsPublic(isPublish ? 1 : 0);
                    adapter.getProducts().get(position).setTitle(title);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
