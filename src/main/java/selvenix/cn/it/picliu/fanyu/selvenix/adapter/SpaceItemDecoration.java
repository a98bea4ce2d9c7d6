/*
 * Lays out a three-column grid by giving every item the same top gap and picking side gaps from
 * its column. The column is the layout position modulo 3.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int topSpace=0;
    private int rightSpace=0;
    private int bottomSpace=0;
    private int leftSpace=0;
    private int space = 0;

    public SpaceItemDecoration(int topSpace, int leftSpace, int space) {
        this.topSpace = topSpace;
        this.leftSpace=leftSpace;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topSpace;
        parent.getChildLayoutPosition(view);
        // For example, position 4 gives 4 % 3 == 1, which falls to the else branch, so a
        // middle-column item gets leftSpace on both sides. Position 3 gives 0 and gets a left gap
        // of space * 3.
        if(parent.getChildLayoutPosition(view) % 3==0){
            outRect.left = space * 3;
        }else if(parent.getChildLayoutPosition(view) % 3==2){
            outRect.right = space * 3;
        }else{
            outRect.left=leftSpace;
            outRect.right=leftSpace;
        }
    }
}
