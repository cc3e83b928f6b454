/*
 * Base fragment mirroring AppActivity. It inflates the subclass layout, binds views once the view
 * exists, then runs initView and initData. The type parameter names the host activity class, so
 * getAttachActivity returns it without casts at call sites. The loading dialog calls go through
 * that host.
 */
package com.hjq.demo.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.ButterKnife;

/**
 * 业务 Fragment 基类
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment implements View.OnClickListener {

    /** 列表页：刷新布局、空数据布局与分页 */
    protected RefreshLayout refreshLayout;
    protected View nodata_cons;
    protected int currPage = 1;
    protected int pageSize = 10;
    protected boolean nextPage;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding needs the fragment's own view as the source, since a fragment is not a view.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // Unchecked cast: the host must really be an A. The result is null while the fragment is
        // detached.
        return (A) getActivity();
    }

    public <V extends View> V findViewById(int id) {
        // getView is null before onCreateView returns and after the view is destroyed, so call
        // this only in between.
        return getView().findViewById(id);
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void showDialog() {
        getAttachActivity().showDialog();
    }

    public void hideDialog() {
        A activity = getAttachActivity();
        // The null check lets this run after the fragment has been detached.
        if (activity != null) {
            activity.hideDialog();
        }
    }

    public int getColor(int id) {
        // requireContext throws when the fragment is not attached.
        return ContextCompat.getColor(requireContext(), id);
    }

    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(requireContext(), id);
    }
}
