package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Nashville: pastel and nostalgic. Shadows are lifted towards a soft violet, highlights lean
 * peach, and saturation is lowered a little while contrast is nudged up.
 */
public class IFNashvilleFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 shadowTint = vec3(0.1, 0.06, 0.18);\n" +
        "    vec3 c = shadowTint + tex.rgb * (vec3(1.0) - shadowTint);\n" +
        "    c *= vec3(1.04, 0.97, 0.9);\n" +
        "    c = (c - 0.5) * 1.05 + 0.5;\n" +
        "    c = mix(vec3(dot(c, W)), c, 0.85);\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFNashvilleFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
