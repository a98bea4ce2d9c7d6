/*
 * Shows one image from the "imageurl" extra in a PhotoView, loaded through Glide with full disk
 * caching. A long press slides a top menu in or out. The menu's save button pulls the bitmap
 * currently shown out of Glide's drawable, writes it as a JPEG under the external storage
 * directory, and asks the media scanner to index it. The back area finishes the activity.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class BigimageActivity extends BaseActivity {
    private Uri imageUrl;
    private Bitmap bitmap;
    /**
     * External storage root when it is mounted, otherwise the fixed fallback path; resolved once
     * when the class loads.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard"; //保存到SD卡
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/selvenix/savePic";//保存的确切位置
    private LinearLayout bt_iamge_info_save;
    private String fileName;
    private int height;
    private RelativeLayout rel_bigimage_back_mune_top;
    /**
     * Whether the menu is currently slid in; the long-press handler toggles on this flag.
     */
    private Boolean havemune = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iamge_info);
        initview();
    }

    private void initview() {

        String imageurl = getIntent().getStringExtra("imageurl");
        PhotoView iv_iamge_dedails = (PhotoView) this.findViewById(R.id.iv_iamge_dedails);
        Glide.with(this).load(imageurl).thumbnail(0.0f).placeholder(R.drawable.loadingm).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_iamge_dedails);

        rel_bigimage_back_mune_top = (RelativeLayout) this.findViewById(R.id.rel_bigimage_back_mune_top);
        iv_iamge_dedails.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!havemune) {
                    munein();
                } else {
                    muneout();
                }
                return true;
            }
        });
        // 菜单里的保存：把显示的原图存进相册
        bt_iamge_info_save = (LinearLayout) this.findViewById(R.id.bt_iamge_info_save);
        bt_iamge_info_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Glide 淡入时放的是 TransitionDrawable，图在第二层；getCurrent 解开 SquaringDrawable
                Drawable shown = iv_iamge_dedails.getDrawable();
                shown = (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown).getCurrent();
                // A GIF is saved as its first frame only; a static image is saved from its decoded
                // bitmap.
                bitmap = shown instanceof GifDrawable ? ((GifDrawable) shown).getFirstFrame()
                        : shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap() : ((BitmapDrawable) shown).getBitmap();
                // The millisecond timestamp is the file name, so repeated saves produce distinct
                // files unless two land in the same millisecond.
                fileName = "" + System.currentTimeMillis();
                try {
                    saveFile(bitmap, fileName);
                } catch (IOException e) {
                    Toast.makeText(BigimageActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout lin_big_iamge_back = (LinearLayout) this.findViewById(R.id.lin_big_iamge_back);
        lin_big_iamge_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Creates the folder and file if needed, writes bm as JPEG at quality 80, then broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE so the gallery picks the file up. An IOException goes to the
     * caller, which shows a failure toast. The success toast and hiding the save button are posted
     * to the UI thread.
     */
    public void saveFile(Bitmap bm, final String fileName) throws IOException {
        String subForder = SAVE_REAL_PATH;
        File foder = new File(subForder);
        if (!foder.exists()) {
            foder.mkdirs();
        }
        File myCaptureFile = new File(subForder, fileName + ".jpg");
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        // 保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(myCaptureFile);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BigimageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                bt_iamge_info_save.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Measures the menu with unspecified specs to get its natural height, then animates
     * translationY from 0 to that height over 300 ms. The height is kept for muneout.
     */
    private void munein() {
// 测量View的宽高
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        rel_bigimage_back_mune_top.measure(w, h);
        height = rel_bigimage_back_mune_top.getMeasuredHeight();
        ObjectAnimator.ofFloat(rel_bigimage_back_mune_top, "translationY", 0, height).setDuration(300).start();
        havemune = true;

    }

    /**
     * Animates from 0 to minus the height stored by munein, over 1600 ms.
     */
    private void muneout() {
        havemune = false;
        ObjectAnimator.ofFloat(rel_bigimage_back_mune_top, "translationY", 0, -height).setDuration(1600).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending Glide loads when the screen closes.
        Glide.with(getBaseContext()).pauseRequests();
    }
}
