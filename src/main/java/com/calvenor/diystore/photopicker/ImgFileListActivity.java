/*
 * Shows two views in turn. onCreate groups the images by folder and fills the folder list. A tap
 * on a folder hides the list and shows that folder's grid. Grid taps toggle paths in the single
 * selectedPaths list, which all folders share, so picks made in several folders add up. openFolder
 * records which view is showing, and back and the grid callbacks both rely on it. The right
 * navigation button ends the screen with the picks.
 */
package com.calvenor.diystore.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片选择：先列出存储上的图片文件夹，点开一个文件夹后在网格里勾选图片，最多 "imgmounts" 张。
 * 点“完成”时把选中的路径放在 "images"（ArrayList&lt;String&gt;）里返回，启动时带来的其他参数
 * （pic_mode、topicName、subjectID 等）原样带回。
 */
public class ImgFileListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, ImgsAdapter.OnItemClickClass, View.OnClickListener {

    NavigationBar navBar;
    ListView folderList;
    GridView imageGrid;

    List<FileTraversal> folders;
    /** 当前打开的文件夹，null 表示在文件夹列表 */
    FileTraversal openFolder;
    ImgsAdapter imgsAdapter;
    /** 每个文件夹的网格适配器，重新打开时沿用，勾选状态不丢 */
    ImgsAdapter[] folderAdapters;

    /** 最多可选的张数 */
    int maxCount;
    ArrayList<String> selectedPaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgfilelist);
        // Falls back to 9 when the caller passes no limit.
        maxCount = getIntent().getIntExtra("imgmounts", 9);

        navBar = (NavigationBar) findViewById(R.id.imgfilelist_navigation_bar);
        navBar.setOnLeftClickListener(this);
        navBar.setOnRightClickListener(this);
        folderList = (ListView) findViewById(R.id.lv_imgfilelist);
        imageGrid = (GridView) findViewById(R.id.gv_imgfilelist);

        // The folder list is built from this list in the same order, so a list position is also an
        // index into folders and folderAdapters.
        folders = new Util(this).groupImagesByFolder();
        List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        for (FileTraversal folder : folders) {
            HashMap<String, String> item = new HashMap<String, String>();
            // the first image of the folder is its cover
            item.put("imgpath", folder.imagePaths.isEmpty() ? null : folder.imagePaths.get(0));
            // The count label is the number followed by "张", e.g. a folder of 12 images shows
            // "12张".
            item.put("filecount", folder.imagePaths.size() + "张");
            item.put("filename", folder.folderName);
            items.add(item);
        }
        // Sized to match folders and filled lazily, one slot per folder, the first time that
        // folder is opened.
        folderAdapters = new ImgsAdapter[folders.size()];
        folderList.setAdapter(new ImgFileListAdapter(this, items));
        folderList.setOnItemClickListener(this);
        updateCount();
    }

    /**
     * 点开一个文件夹
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openFolder = folders.get(position);
        // A cached adapter is reused, so a folder opened a second time shows the same adapter as
        // before.
        if (folderAdapters[position] == null) {
            folderAdapters[position] = new ImgsAdapter(this, openFolder.imagePaths, this);
        }
        imgsAdapter = folderAdapters[position];
        imageGrid.setAdapter(imgsAdapter);
        folderList.setVisibility(View.GONE);
        imageGrid.setVisibility(View.VISIBLE);
        navBar.setTitle(openFolder.folderName);
    }

    /**
     * 勾选或取消一张图片；已满 maxCount 张时不再勾选
     */
    @Override
    public void onItemClick(View v, int position, CheckBox checkBox) {
        // The grid's adapter was given this same openFolder.imagePaths list, so a grid position
        // maps straight to its path.
        String path = openFolder.imagePaths.get(position);
        // Selection is matched by path string, so deselecting works even when the path was picked
        // during an earlier visit to the folder.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
            checkBox.setChecked(false);
        } else if (selectedPaths.size() >= maxCount) {
            ToastUtils.showToast("最多选择" + maxCount + "张图片");
        } else {
            selectedPaths.add(path);
            checkBox.setChecked(true);
        }
        // Runs after every tap, refused ones included, so the counter always matches
        // selectedPaths.
        updateCount();
    }

    private void updateCount() {
        // E.g. 3 picks out of 9 shows "完成(3/9)".
        navBar.setRightText("完成(" + selectedPaths.size() + "/" + maxCount + ")");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The button and the text of each side lead to the same action.
        if (id == R.id.navigation_bar_left_btn || id == R.id.navigation_bar_left_txt) {
            onBackPressed();
        } else if (id == R.id.navigation_bar_right_btn || id == R.id.navigation_bar_right_txt) {
            finishWithResult();
        }
    }

    /**
     * 在图片网格里返回文件夹列表，在文件夹列表里放弃选择
     */
    @Override
    public void onBackPressed() {
        if (openFolder != null) {
            // Clearing openFolder is what makes the next back press cancel instead of switching
            // views.
            openFolder = null;
            imageGrid.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            navBar.setTitle("选择图片");
        } else {
            // A cancel returns no intent, so the caller gets no paths at all.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Copies the caller's extras so its own parameters come back. An empty Bundle is used when
        // there were none.
        Bundle bundle = getIntent().getExtras() != null
                ? new Bundle(getIntent().getExtras()) : new Bundle();
        // Stores the list under "images", replacing any extra the caller sent under that key.
        bundle.putStringArrayList("images", selectedPaths);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
