/*
 * Once a refresh succeeds, labels the content view's type text "卫衣" and re-queries fragments 1 to
 * 3 of that content view with class type "1".
 */
package com.calvenor.diystore.activity.homepage;

/**
 * 刷新成功后切换到分类1（卫衣）
 */
class ClassifyTypeOneListener implements ClassifySlideFragment.OnRefreshProductsSuccessListener {

    final ClassifyContentView.SlideLableOnClickListener listener;

    ClassifyTypeOneListener(ClassifyContentView.SlideLableOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefreshSuccess() {
        listener.contentView.typeText.setText("卫衣");

        // i runs 1, 2, 3, so fragment 0 keeps its own request and is not refreshed here.
        for (int i = 1; i < 4; ++i) {
            ClassifySlideFragment fragment = (ClassifySlideFragment) listener.contentView.fragments[i];
            fragment.getRequest().setClassType("1");
            fragment.refresh();
        }
    }

}
