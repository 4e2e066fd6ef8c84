// Placeholder until the issue on filters: compile-only members of the GPUImage stand-in.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
