package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Walden: washed out and sunny. Exposure is raised with lifted blacks, a yellow tint is laid
 * over the image and saturation is lowered a little.
 */
public class IFWaldenFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 c = tex.rgb * 0.85 + vec3(0.12, 0.12, 0.06);\n" +
        "    c *= vec3(1.02, 1.0, 0.88);\n" +
        "    c = mix(vec3(dot(c, W)), c, 0.85);\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFWaldenFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
