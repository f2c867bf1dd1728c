/*
 * Edits one wardrobe product before publishing it. The product arrives as Gson JSON in the
 * "products" extra, and the screen shows its title and thumbnail, fetches its keywords and lets
 * the user pick a category and a public switch. The right navigation button sends
 * publishDesignProduct with this activity as the callback. Its onNetSuccess returns the launching
 * intent, with title and isPublish added, as the RESULT_OK data and then finishes. Because that
 * intent is the one the caller built, its "position" extra goes back unchanged.
 */
package com.calvenor.diystore.activity.wardrobe;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.MyShopProductsResult;
import com.calvenor.diystore.net.result.ProductPublishInfoResult;

import me.imid.view.SwitchButton;

/**
 * Description ：衣柜 -- 添加新品
 */
public class WardrobeCommodityActivity extends BaseActivity implements View.OnClickListener, NetClient.OnNetResult {
    NavigationBar navigationBar;

    EditText titleEditText;

    SwitchButton publishSwitch;

    TextView classifyLabel;

    ImageView thumbnailView;

    String title;
    boolean isPublic;
    MyShopProductsResult.Products product;
    /**
     * Stays empty until a category is picked, and is sent empty if publish happens first (a null
     * request field would make the request unbuildable).
     */
    String category = "";
    String keywords = "";
    final String[] categories = {"团队定制", "纪念烙印", "创意搞怪"};

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_add_commodity);
        String products = getIntent().getStringExtra("products");
        // Gson yields null for a missing extra, and initViews then closes the screen.
        product = new Gson().fromJson(products, MyShopProductsResult.Products.class);
        initViews();
    }

    private void initViews() {
        if (product == null) {
            finish();
            return;
        }

        // Only one thumbnail slot is used on this screen, so the second is hidden.
        findViewById(R.id.iv_add_comm_comm2).setVisibility(View.GONE);
        navigationBar = (NavigationBar) findViewById(R.id.nb_add_comm);
        navigationBar.setOnRightClickListener(this);

        titleEditText = (EditText) findViewById(R.id.et_add_comm_describe);
        titleEditText.setText(product.getTitle());

        publishSwitch = (SwitchButton) findViewById(R.id.sb_add_comm_is_publish);
        // Starts switched on for every product, so isPublish is true unless the user turns it off.
        publishSwitch.setChecked(true);

        thumbnailView = (ImageView) findViewById(R.id.iv_add_comm_comm1);
        classifyLabel = (TextView) findViewById(R.id.tv_add_comm_classify_label);
        classifyLabel.setOnClickListener(this);

        getFinalBitmap().display(thumbnailView, product.getThumbnail());

        // keywords stays empty until this succeeds, and a publish before then sends the empty
        // string.
        RequestManager.queryProductPublishInfo(product.getId(), new NetClient.OnNetResult() {
            @Override
            public void onNetSuccess(Object result) {
                keywords = ((ProductPublishInfoResult) result).getKeywords();
            }

            @Override
            public void onNetResponse() {
            }
        });
    }

    @Override
    public void onNetResponse() {

    }

    @Override
    public void onNetSuccess(Object object) {
        ToastUtils.showToast("发布成功");
        // getIntent() still holds "position" and "products" from MyWardrobeActivity, which reads
        // position back to find the row to update.
        Intent intent = getIntent();
        intent.putExtra("title", title);
        intent.putExtra("isPublish", isPublic);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_comm_classify_label:
                showCategoryDialog();
                break;

            case R.id.navigation_bar_right_txt:
                publish(product);
                break;
        }
    }

    private void publish(MyShopProductsResult.Products product) {
        // The switch and title are read into fields at tap time because onNetSuccess puts these
        // same values into the result.
        isPublic = publishSwitch.isChecked();
        title = titleEditText.getText().toString();
        if (title.length() <= 0) {
            ToastUtils.showToast("请输入商品标题");
        } else {

            RequestManager.publishDesignProduct(product.getId(), title, category, keywords, isPublic, this);
        }
    }

    private void showCategoryDialog() {
        final String[] categories = {"团队定制", "纪念烙印", "创意搞怪"};
        DialogUtils.getInstance().showListDialog(this, "选择特定分类，便于买衣筛选及搜索", categories, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row's index into the array passed in, which holds the same
                        // entries as the field categories.
                        category = categories[which];
                        classifyLabel.setText(category);
                    }
                });
    }
}
