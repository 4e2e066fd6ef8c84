package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for GPUImage's tone curve filter (OpenGL ES isn't available here): the curves of an
 * .acv file applied on the CPU.
 *
 * The .acv file holds 16-bit big-endian numbers: a version, a curve count, then per curve its
 * point count and (output, input) pairs, 0..255. The curves are the composite one, then red,
 * green, blue; curves the file lacks leave their channel as it is. Each curve becomes a
 * 256-entry table by linear interpolation between its points (flat before the first and after
 * the last); a pixel's channels go through their own table, then through the composite; alpha is
 * kept.
 */
public class GPUImageToneCurveFilter extends GPUImageFilter {
    private final int[][] tables = {identity(), identity(), identity(), identity()};

    public void setFromCurveFileInputStream(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        in.readShort(); // version
        int count = in.readShort();
        for (int c = 0; c < count; c++) {
            int n = in.readShort();
            int[] inputs = new int[n];
            int[] outputs = new int[n];
            for (int p = 0; p < n; p++) {
                outputs[p] = in.readShort();
                inputs[p] = in.readShort();
            }
            if (c < tables.length) {
                tables[c] = table(inputs, outputs);
            }
        }
        input.close();
    }

    @Override
    int map(int color) {
        int[] all = tables[0];
        int r = all[tables[1][(color >> 16) & 0xff]];
        int g = all[tables[2][(color >> 8) & 0xff]];
        int b = all[tables[3][color & 0xff]];
        return (color & 0xff000000) | (r << 16) | (g << 8) | b;
    }

    private static int[] identity() {
        int[] t = new int[256];
        for (int i = 0; i < 256; i++) {
            t[i] = i;
        }
        return t;
    }

    /** Points in the file's order, which is by rising input. */
    private static int[] table(int[] inputs, int[] outputs) {
        int n = inputs.length;
        if (n == 0) {
            return identity();
        }
        int[] t = new int[256];
        for (int x = 0; x < 256; x++) {
            int k = 0;
            while (k < n - 1 && inputs[k + 1] < x) {
                k++;
            }
            float y;
            if (x <= inputs[0]) {
                y = outputs[0];
            } else if (x >= inputs[n - 1]) {
                y = outputs[n - 1];
            } else {
                float f = (x - inputs[k]) / (float) (inputs[k + 1] - inputs[k]);
                y = outputs[k] + f * (outputs[k + 1] - outputs[k]);
            }
            t[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return t;
    }
}
