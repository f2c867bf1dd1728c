/*
 * Once a refresh succeeds, labels the content view's type text "T恤" and re-queries fragments 1 to
 * 3 of that content view with class type "0".
 */
package com.calvenor.diystore.activity.homepage;

/**
 * 刷新成功后切换到分类0（T恤）
 */
class ClassifyTypeZeroListener implements ClassifySlideFragment.OnRefreshProductsSuccessListener {

    final ClassifyContentView.SlideLableOnClickListener listener;

    ClassifyTypeZeroListener(ClassifyContentView.SlideLableOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefreshSuccess() {
        listener.contentView.typeText.setText("T恤");

        // i runs 1, 2, 3, so fragment 0 is neither switched nor refreshed.
        for (int i = 1; i < 4; ++i) {
            ClassifySlideFragment fragment = (ClassifySlideFragment) listener.contentView.fragments[i];
            fragment.getRequest().setClassType("0");
            fragment.refresh();
        }
    }

}
