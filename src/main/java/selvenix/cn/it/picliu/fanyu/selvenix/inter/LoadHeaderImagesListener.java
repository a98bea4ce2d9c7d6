/*
 * Single hook given both the header ImageView and the TabLayout tab it belongs to, so the
 * implementer picks the image.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

/**
 * 分类界面加载TabLayout里的最新图片,不需要就不实现
 */
public interface LoadHeaderImagesListener {
    void loadHeaderImages(ImageView headerImageView, TabLayout.Tab tab);
}
