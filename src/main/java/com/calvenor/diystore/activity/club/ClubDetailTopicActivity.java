/*
 * Shows one club topic: an author header with the topic's images, then its comments in a
 * pull-to-refresh grid loaded page by page. The user can also comment, with an optional photo or
 * design attached, and can share, repost or delete the topic. onCreate reads the topic id, type
 * and movement from the intent, builds the views, and sends the topic request; callbacks that hold
 * this activity take the network results. A login or logout broadcast only sets a flag, and
 * onResume then resets paging and reloads. Request codes 1, 2 and 3 link the
 * startActivityForResult calls to the branches of onActivityResult.
 */
package com.calvenor.diystore.activity.club;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.client.adapter.ClubDetailListAdapter;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.FileUtils;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.utils.image.SafeDecode;
import com.calvenor.diystore.common.widgets.AdjustImageView;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DesignForumTopicsResult;
import com.calvenor.diystore.net.result.DetailCommentsResult;
import com.calvenor.diystore.net.result.DetailTopicResult;
import com.calvenor.diystore.net.result.SelectableDesignsResult;
import com.calvenor.diystore.photopicker.ImgFileListActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClubDetailTopicActivity extends BaseActivity implements View.OnClickListener,
        ClubDetailListAdapter.OnPraiseClickListener
{

    GridViewWithHeaderAndFooter gridView;
    RelativeLayout thumbLayout;
    ClubDetailListAdapter adapter;
    DetailTopicResult.Images pendingImage;
    File imageFile;
    LoginStateReceiver loginReceiver;
    /**
     * Set from the "topic_movement" extra: "1" sets movementOne, "2" sets movementTwo, and any
     * other value leaves both false.
     */
    boolean movementOne;
    boolean movementTwo;
    /**
     * Layout width given to each topic image; addTopicImages also caps image height at five times
     * this value.
     */
    int imageWidth;
    String imagePath;
    String pendingText;
    /**
     * initViews resets postState to 0 and postData to an empty string.
     */
    int postState;
    String postData;
    Context context;
    String topicId;
    String topicType;
    String nickName;
    String shareDescription;
    String shareUrl;
    String shareImage;
    RelativeLayout shareButton;
    PopupWindow sharePopup;
    PopupWindow postPopup;
    ImageView addImageButton;
    ImageView thumbImage;
    ImageView deleteThumbButton;
    TextView postButton;
    RoundImageView userHead;
    ImageView verifyIcon;
    TextView userName;
    TextView timeText;
    TextView contentText;
    EditText commentEdit;
    LinearLayout imagesLayout;
    SelectableDesignsResult.Designs selectedDesign;
    DetailTopicResult topicResult;
    DetailCommentsResult commentsResult;
    PullToRefreshGridViewWithHeaderAndFooter refreshView;
    final String zipFileName = "/images.zip";
    /**
     * resetPaging restores RAM_ONLY.
     */
    NetClient.CacheType cacheType = NetClient.CacheType.RAM_ONLY;
    /**
     * page is the next comment page to request and pageCount is the page total. Both start at 1,
     * so the first queryComments call always sends a request.
     */
    int page = 1;
    int pageSize = 10;
    int pageCount = 1;
    // set when the login state changes, so the topic is reloaded on resume
    private boolean needsRefresh = false;
    /**
     * Handler bound to this activity, for messages sent from background work such as the post
     * thread.
     */
    Handler handler = new DetailTopicHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_detialtopic);
        topicId = getIntent().getStringExtra("topic_id");
        topicType = getIntent().getStringExtra("topic_type");
        String movement = getIntent().getStringExtra("topic_movement");
        // Putting the literal first means a missing extra (null) simply matches neither branch.
        if ("1".equals(movement))
        {
            movementOne = true;
        } else if ("2".equals(movement))
        {
            movementTwo = true;
        }
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        loginReceiver = new LoginStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_logout");
        filter.addAction("action_login");
        registerReceiver(loginReceiver, filter);
        // The views and the adapter must exist before the topic request goes out, because the code
        // that handles the result fills the header views and the comment list.
        initViews();
        queryTopic();
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (needsRefresh)
        {
            // The flag is cleared before reloading, so one or more login changes cause only a
            // single reload.
            needsRefresh = false;
            // Empties the adapter's comment list and restarts at page 1, so reloaded comments do
            // not pile up under stale ones.
            resetPaging();
            queryTopic();
        }
    }

    final void queryTopic()
    {
        RequestManager.queryDetailTopic(topicId, new DetailTopicCallback(this));
    }

    /**
     * Each image becomes an AdjustImageView that is imageWidth wide and as tall as its content, up
     * to five times the width (for example, width 600 gives a maximum height of 3000). The view is
     * appended to imagesLayout and loaded asynchronously from the image's file name. A long press
     * hands that image record to DetailTopicImageLongClickListener.
     */
    protected void addTopicImages(List<DetailTopicResult.Images> list)
    {
        for (DetailTopicResult.Images images : list)
        {
            AdjustImageView view = new AdjustImageView(context);
            view.setMaxHeight(imageWidth * 5);
            view.setAdjustViewBounds(true);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 30;
            view.setLayoutParams(params);
            view.setOnLongClickListener(new DetailTopicImageLongClickListener(this, images));
            getFinalBitmap().display(view, images.getFileName());
            imagesLayout.addView(view);
        }
    }

    final void queryComments()
    {
        // The requested page is past the known total, for example page 3 when pageCount is 2. A
        // toast is shown and onRefreshComplete stops the pull-to-refresh spinner, because no
        // callback will arrive to stop it.
        if (page > pageCount)
        {
            ToastUtils.showToast("\u5df2\u662f\u6700\u540e\u4e00\u9875");
            refreshView.onRefreshComplete();
        } else
        {
            // The page number is captured at send time, so the callback knows which page its
            // response belongs to even if page changes in the meantime.
            int requestedPage = page;
            RequestManager.queryDetailComments(String.valueOf(topicType), topicId, String.valueOf(page), String.valueOf(pageSize),
                    NetClient.CacheType.NONE, new DetailTopicCommentsCallback(this, requestedPage));
        }
    }

    private void initViews()
    {
        // Must be assigned first, because the rest of this method and most other methods create
        // views and intents from context.
        context = this;
        findViewById(R.id.club_bar_left_btn).setOnClickListener(this);
        commentEdit = (EditText) findViewById(R.id.ed_club_comment);
        thumbLayout = (RelativeLayout) findViewById(R.id.rl_club_topic_thumb);
        shareButton = (RelativeLayout) findViewById(R.id.club_detail_share);
        shareButton.setOnClickListener(this);
        addImageButton = (ImageView) findViewById(R.id.iv_club_comment_add);
        thumbImage = (ImageView) findViewById(R.id.iv_club_topic_thumb);
        deleteThumbButton = (ImageView) findViewById(R.id.iv_delete_topic_thumb);
        postButton = (TextView) findViewById(R.id.tv_club_comment_post);
        postButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        deleteThumbButton.setOnClickListener(this);
        postState = 0;
        postData = "";
        refreshView = (PullToRefreshGridViewWithHeaderAndFooter) findViewById(R.id.pull_refresh_scrollview);
        // The arguments (false, true) pick the loading layout at the end of the list, so this sets
        // the label for pulling up to load more.
        refreshView.getLoadingLayoutProxy(false, true).setPullLabel("\u4e0a\u62c9\u5237\u65b0...");
        gridView = refreshView.getRefreshableView();
        View header = LayoutInflater.from(context).inflate(R.layout.club_detail_item_header, null);
        userHead = (RoundImageView) header.findViewById(R.id.iv_club_trend_userhead);
        verifyIcon = (ImageView) header.findViewById(R.id.iv_club_trend_verify);
        userName = (TextView) header.findViewById(R.id.tv_club_new_trend_username);
        timeText = (TextView) header.findViewById(R.id.tv_club_new_trend_time);
        contentText = (TextView) header.findViewById(R.id.tv_club_trend_content);
        imagesLayout = (LinearLayout) header.findViewById(R.id.gv_club_detail_header);
        gridView.addHeaderView(header);
        // footer spacer so the last items are not hidden behind the comment bar
        int footerHeight = (int) (57.0F * ScreenUtils.getDensity());
        LinearLayout footer = new LinearLayout(context);
        footer.setLayoutParams(new LinearLayout.LayoutParams(1, footerHeight));
        gridView.addFooterView(footer);
        adapter = new ClubDetailListAdapter(context);
        adapter.setCommentListener(new DetailTopicAdapterListener(this));
        gridView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new DetailTopicRefreshListener(this));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_delete_topic_thumb:
                clearThumb();
                break;
            case R.id.iv_club_comment_add:
                showPostPopup();
                break;
            case R.id.tv_club_comment_post:
                postComment();
                break;
            case R.id.club_share_delete:
                confirmDelete();
                break;
            case R.id.club_share_share:
                // Acts only while the share popup is showing. A missing share URL falls back to
                // the app logo URL.
                if (sharePopup != null && sharePopup.isShowing())
                {
                    sharePopup.dismiss();
                    if (TextUtils.isEmpty(shareUrl))
                    {
                        shareUrl = UrlConstant.LOGO_URL;
                    }
                    if (TextUtils.isEmpty(shareDescription))
                    {
                        // Without a description the share is not started here. The description
                        // request is sent instead, and its callback receives this activity.
                        queryShareDescription();
                        break;
                    }
                    startShare();
                }
                break;
            case R.id.club_share_repost:
            {
                Intent intent = new Intent(context, ClubRepostActivity.class);
                // Reposts are tagged with type "1" and the topic id as the object id.
                intent.putExtra("objectID", topicId);
                intent.putExtra("type", "1");
                startActivity(intent);
                if (sharePopup != null && sharePopup.isShowing())
                {
                    sharePopup.dismiss();
                }
                break;
            }
            case R.id.tv_club_post_window_photo:
                dismissPostPopup();
                pickPhoto();
                break;
            case R.id.tv_club_post_window_closet:
                dismissPostPopup();
                pickDesign();
                break;
            case R.id.club_bar_left_btn:
                finish();
                break;
            case R.id.club_detail_share:
                showSharePopup();
                break;
            default:
                break;
        }
    }

    private void confirmDelete()
    {
        if (sharePopup != null && sharePopup.isShowing())
        {
            sharePopup.dismiss();
        }
        // The actual deletion is left to DetailTopicDeleteListener, which runs only when the user
        // confirms.
        DialogUtils.getInstance().showConfirmDialog(context, "\u63d0\u793a\uff1a", "\u60a8\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", new DetailTopicDeleteListener(this));
    }

    /**
     * Drops all three attachment fields and hides the preview, so the next post carries no
     * attachment.
     */
    final void clearThumb()
    {
        imageFile = null;
        imagePath = null;
        pendingImage = null;
        thumbLayout.setVisibility(View.GONE);
        deleteThumbButton.setVisibility(View.GONE);
    }

    private void postComment()
    {
        if (!UserManager.getInstance().isLogin())
        {
            // A user who is not logged in goes to the login screen with request code 2. A
            // RESULT_OK return calls postComment again, so the post goes through without another
            // tap.
            startActivityForResult(new Intent(context, LoginActivity.class), 2);
        } else
        {
            pendingText = commentEdit.getText().toString();
            // Empty text is allowed when an image or design is attached. Text longer than 128
            // characters is rejected: 128 passes, 129 fails.
            if (pendingText.length() == 0 && pendingImage == null)
            {
                ToastUtils.showToast("\u8bf7\u8f93\u5165\u8d34\u5b50\u5185\u5bb9");
            } else if (pendingText.length() > 128)
            {
                ToastUtils.showToast("\u5185\u5bb9\u8fc7\u957f,\u8bf7\u91cd\u65b0\u8f93\u5165");
            } else
            {
                ActivityHelper.hideSoftInput(this);
                DialogUtils.getInstance().showProgress(this, "\u6b63\u5728\u53d1\u8d34", "\u53d1\u8d34\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
                // The progress dialog is shown before the upload starts. The upload then runs off
                // the UI thread in DetailTopicPostRunnable, which works from pendingText and the
                // pending attachment fields.
                new Thread(new DetailTopicPostRunnable(this)).start();
            }
        }
    }

    final void resetPaging()
    {
        cacheType = NetClient.CacheType.RAM_ONLY;
        page = 1;
        pageCount = 1;
        // Clearing the adapter's list here is what keeps a reload from appending to old comments.
        adapter.getComments().clear();
    }

    private void showSharePopup()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_club_popupwindow, null);
        TextView shareText = (TextView) view.findViewById(R.id.club_share_share);
        TextView repostText = (TextView) view.findViewById(R.id.club_share_repost);
        // only the author of the topic may delete it
        if (topicResult != null && 1 == topicResult.getIsMyTopic())
        {
            view.findViewById(R.id.club_share_delete_line).setVisibility(View.VISIBLE);
            view.findViewById(R.id.club_share_delete).setVisibility(View.VISIBLE);
            view.findViewById(R.id.club_share_delete).setOnClickListener(this);
        }
        shareText.setOnClickListener(this);
        repostText.setOnClickListener(this);
        // A new focusable popup is built on each tap. The empty BitmapDrawable background lets an
        // outside touch dismiss it on older Android releases.
        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setTouchable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.showAsDropDown(shareButton);
    }

    final void dismissPostPopup()
    {
        if (postPopup != null && postPopup.isShowing())
        {
            postPopup.dismiss();
        }
    }

    private void pickPhoto()
    {
        Intent intent = new Intent();
        intent.setClass(context, ImgFileListActivity.class);
        intent.putExtra("imgmounts", 1);
        intent.putExtra("pic_mode", 0);
        // Request code 1 is shared with pickDesign. onActivityResult tells the two apart by which
        // extras come back: "designs" or "images".
        startActivityForResult(intent, 1);
    }

    private void pickDesign()
    {
        if (!UserManager.getInstance().isLogin())
        {
            // Request code 3 sends the user back to design picking after a successful login.
            startActivityForResult(new Intent(context, LoginActivity.class), 3);
        } else
        {
            Intent intent = new Intent(context, SelectDesignsActivity.class);
            intent.putExtra("pic_mode", 1);
            startActivityForResult(intent, 1);
        }
    }

    private void showPostPopup()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_club_post_popupwindow, null);
        view.findViewById(R.id.club_popwindow_top).setOnTouchListener(new DetailTopicPopupTouchListener(this));
        view.findViewById(R.id.tv_club_post_window_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_club_post_window_closet).setOnClickListener(this);
        // Full-screen popup shown centred 100 px above the middle of the list. The top area's
        // touch listener is DetailTopicPopupTouchListener.
        postPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        postPopup.setTouchable(true);
        postPopup.setOutsideTouchable(true);
        postPopup.setBackgroundDrawable(new BitmapDrawable());
        postPopup.showAtLocation(refreshView, Gravity.CENTER, 0, -100);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is handled whenever data is present, without checking resultCode.
        if (requestCode == 1 && data != null)
        {
            selectedDesign = (SelectableDesignsResult.Designs) data.getSerializableExtra("designs");
            Bundle extras = data.getExtras();
            if (selectedDesign != null)
            {
                thumbLayout.setVisibility(View.VISIBLE);
                deleteThumbButton.setVisibility(View.VISIBLE);
                // Only the design's first image is used, and only for its thumbnail. The pending
                // attachment records the product ID with type 1 and an empty file name.
                DesignForumTopicsResult.Images images = selectedDesign.getImages().get(0);
                getFinalBitmap().display(thumbImage, images.getThumbnail());
                pendingImage = new DetailTopicResult.Images();
                pendingImage.setFileName("");
                pendingImage.setProductID(selectedDesign.getProductID());
                pendingImage.setType(1);
            }
            if (extras != null)
            {
                // This branch runs after the design branch, so if both extras are present the
                // picked picture replaces the design as pendingImage.
                List<String> selectedImages = extras.getStringArrayList("images");
                if (selectedImages != null)
                {
                    try
                    {
                        imagePath = selectedImages.get(0);
                        // copy the picked picture into the cache directory under a unique name
                        String cachePath = getExternalCacheDir().getPath();
                        // The copy keeps the original extension under a millisecond timestamp
                        // name; for example, ".../a.jpg" becomes "<millis>.jpg" in the external
                        // cache directory.
                        String fileName = System.currentTimeMillis() + imagePath.substring(imagePath.lastIndexOf("."));
                        String cacheFile = cachePath + File.separator + fileName;
                        FileUtils.copyFile(imagePath, cacheFile);
                        // The picture is decoded at no more than 360x360 for the preview only.
                        // imagePath then points at the cached copy rather than the original.
                        Bitmap bitmap = SafeDecode.decodeFile(cacheFile, 360, 360);
                        imagePath = cacheFile;
                        thumbImage.setImageBitmap(bitmap);
                        pendingImage = new DetailTopicResult.Images();
                        pendingImage.setFileName(fileName);
                        pendingImage.setProductID("");
                        // Type 0 marks a picture attachment, identified by the cached file name,
                        // with no product ID.
                        pendingImage.setType(0);
                        thumbLayout.setVisibility(View.VISIBLE);
                        deleteThumbButton.setVisibility(View.VISIBLE);
                    } catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK)
        {
            postComment();
        } else if (requestCode == 3 && resultCode == RESULT_OK)
        {
            pickDesign();
        }
    }

    private void queryShareDescription()
    {
        RequestManager.queryTopicShareDescription(topicId, new DetailTopicShareCallback(this));
    }

    final void startShare()
    {
        // Passes the share URL, description, nick name and image as they currently stand, so the
        // caller fills in the URL and description first.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", shareUrl);
        intent.putExtra("description", shareDescription);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("img", shareImage);
        startActivity(intent);
    }

    /**
     * A tap on a comment image opens the comment's images in the view-only picture viewer.
     */
    @Override
    public void onImageClick(List<String> imageUrls, int position, String commentId, int isLikedByMe)
    {
        Intent intent = new Intent(context, ViewPictureActivty.class);
        intent.putStringArrayListExtra("pic_list", new ArrayList<String>(imageUrls));
        intent.putExtra("pic_position", position);
        intent.putExtra("pic_mode", 2);
        startActivity(intent);
    }

    /**
     * A tap on a commenter's avatar opens that user's shop page.
     */
    @Override
    public void onPraiseUserClick(String userId)
    {
        Intent intent = new Intent(context, OtherShopInfoActivity.class);
        // Throws NumberFormatException if userId is not a decimal integer.
        intent.putExtra("userID", Integer.parseInt(userId));
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Every touch-down anywhere hides the soft keyboard. The event is still dispatched
        // normally afterward.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            ActivityHelper.hideSoftInput(this);
        }
        return super.dispatchTouchEvent(event);
    }

    private class LoginStateReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context,
                              Intent intent)
        {
            if (intent != null)
            {
                String action = intent.getAction();
                if (action.equals("action_logout") || action.equals("action_login"))
                {
                    // Only sets a flag. The reload waits until onResume, so it runs when the
                    // activity is in the foreground.
                    ClubDetailTopicActivity.this.needsRefresh = true;
                }
            }
        }
    }

    /**
     * Saves the given bitmap as a PNG in a "Download" folder on external storage, registers it
     * with the gallery, and returns the message to show in a toast.
     */
    class SavePictureTask extends AsyncTask<Bitmap, Void, String>
    {
        @Override
        protected String doInBackground(Bitmap... bitmaps)
        {
            // The failure text is the default. It is replaced by the success text only after the
            // file has been written, flushed and closed.
            String message = ClubDetailTopicActivity.this.getResources()
                    .getString(R.string.save_picture_failed);
            File dir;
            String fileName;
            File picture;
            try
            {
                dir = new File(Environment.getExternalStorageDirectory(), "Download");
                if (!dir.exists())
                {
                    dir.mkdirs();
                }
                // The file name is the current time in milliseconds plus ".png", so two saves made
                // in the same millisecond would share a name.
                fileName = new Date().getTime() + ".png";
                picture = new File(dir, fileName);
                FileOutputStream stream = new FileOutputStream(picture);
                bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                message = ClubDetailTopicActivity.this.getResources()
                        .getString(R.string.save_picture_success, dir.getAbsolutePath());
            } catch (Exception e)
            {
                e.printStackTrace();
                // A write error returns the failure message and skips gallery registration.
                return message;
            }
            // register the saved picture with the gallery
            try
            {
                // Gallery registration errors are only logged. The success message is still
                // returned, because the file is already on disk.
                try
                {
                    MediaStore.Images.Media.insertImage(ClubDetailTopicActivity.this.context.getContentResolver(),
                            picture.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                // Broadcasts a media scan request for the saved file so it appears in gallery
                // apps.
                ClubDetailTopicActivity.this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(new File(picture.getPath()))));
                return message;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return message;
        }

        @Override
        protected void onPostExecute(String message)
        {
            // Runs on the main thread, so showing a toast here is allowed.
            ToastUtils.showToast(message);
        }
    }
}
