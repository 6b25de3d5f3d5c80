package com.ralrorix.imagespickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.ralrorix.imagespickers.container.GridViewForScrollView;
import com.ralrorix.imagespickers.container.TopicSimpleImageAdapter;
import com.ralrorix.imagespickers.utils.Utils;

import java.util.ArrayList;

/**
 * Opens the picker screen (ImageSelectorActivity) for a config. The chosen paths come back to the
 * caller's onActivityResult under the config's request code, with RESULT_OK and the string list
 * extra EXTRA_RESULT ("select_result"); they are also written into the config's pathList and shown
 * in its container.
 */
public class ImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    /**
     * The config of the picker being shown; the picker screen reads it when it starts.
     */
    static ImageConfig sConfig;

    public static void open(Activity activity, ImageConfig config) {
        if (activity == null || config == null) {
            return;
        }
        sConfig = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.getRequestCode());
    }

    /**
     * Called by the picker when the user confirms: the choice replaces the config's pathList and the
     * container shows it as a grid of thumbnails. Deleting one there removes it from pathList and
     * reports the new count through OnImageSize.
     */
    static void onPicked(final ImageConfig config, ArrayList<String> picked) {
        config.getPathList().clear();
        config.getPathList().addAll(picked);
        final ViewGroup container = config.getContainer();
        if (container != null) {
            container.removeAllViews();
            if (!picked.isEmpty()) {
                int rowCount = Math.max(1, config.getRowImageCount());
                GridViewForScrollView grid = new GridViewForScrollView(container.getContext());
                grid.setNumColumns(rowCount);
                // 15dp at each side and 10dp between cells: the sizes TopicSimpleImageAdapter
                // gives its cells in delete mode.
                int side = Utils.dip2px(container.getContext(), 15);
                int gap = Utils.dip2px(container.getContext(), 10);
                grid.setPadding(side, Utils.dip2px(container.getContext(), 5), side, 0);
                grid.setHorizontalSpacing(gap);
                grid.setVerticalSpacing(gap);
                grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                TopicSimpleImageAdapter adapter = new TopicSimpleImageAdapter(container, config.isDelete(), rowCount,
                        config.getContainerWidth());
                adapter.setmOnVisibleCount(new TopicSimpleImageAdapter.OnVisibleCount() {
                    @Override
                    public void onVisibleSize(int count) {
                        if (count == 0) {
                            container.removeAllViews();
                        }
                        if (config.getmOnImageSize() != null) {
                            config.getmOnImageSize().imageSize(count);
                        }
                    }
                });
                grid.setAdapter(adapter);
                adapter.refreshData(config.getPathList(), config.getLoader());
                container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (config.getmOnImageSize() != null) {
            config.getmOnImageSize().imageSize(picked.size());
        }
    }
}
