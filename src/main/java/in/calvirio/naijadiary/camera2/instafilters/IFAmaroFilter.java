package in.calvirio.naijadiary.camera2.instafilters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Amaro: a bright, airy look. Exposure goes up and the shadows are lifted, shadows lean
 * cool and highlights warm, colours get a little richer and the centre of the frame is lit a
 * little more than the edges.
 */
public class IFAmaroFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 tex = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec3 c = 0.08 + tex.rgb * 0.97;\n" +
        "    c = pow(c, vec3(0.85));\n" +
        "    float l = dot(c, W);\n" +
        "    c += mix(vec3(-0.02, 0.03, 0.06), vec3(0.06, 0.03, -0.03), l);\n" +
        "    c = mix(vec3(dot(c, W)), c, 1.15);\n" +
        "    float d = distance(textureCoordinate, vec2(0.5));\n" +
        "    c *= mix(1.08, 0.92, smoothstep(0.2, 0.75, d));\n" +
        "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), tex.a);\n" +
        "}";

    public IFAmaroFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
