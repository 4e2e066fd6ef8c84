package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's renderer: OpenGL ES isn't available here (not on these machines, not
 * under Robolectric), so the filter is applied to the pixels on the CPU. Only the members the app
 * calls are here.
 */
public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    /** A new bitmap: the image set with setImage, passed through the filter; the image is left as it was. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.apply(image);
    }
}
