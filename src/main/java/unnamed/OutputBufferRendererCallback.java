package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer of a {@link VideoSurfaceView}: draws the latest YUV output buffer, converting it to
 * RGB with the matrix of its colorspace. A new buffer replaces the rendered one, which is then
 * released.
 */
public final class OutputBufferRendererCallback implements GLSurfaceView.Renderer {
    private static final float[] COLOR_CONVERSION_601 = {1.164f, 1.164f, 1.164f, 0.0f, -0.392f, 2.017f, 1.596f, -0.813f, 0.0f};
    private static final float[] COLOR_CONVERSION_709 = {1.164f, 1.164f, 1.164f, 0.0f, -0.213f, 2.112f, 1.793f, -0.533f, 0.0f};
    private static final float[] COLOR_CONVERSION_2020 = {1.168f, 1.168f, 1.168f, 0.0f, -0.188f, 2.148f, 1.683f, -0.652f, 0.0f};
    private static final String VERTEX_SHADER = "varying vec2 interp_tc_y;\n"
            + "varying vec2 interp_tc_u;\n"
            + "varying vec2 interp_tc_v;\n"
            + "attribute vec4 in_pos;\n"
            + "attribute vec2 in_tc_y;\n"
            + "attribute vec2 in_tc_u;\n"
            + "attribute vec2 in_tc_v;\n"
            + "void main() {\n"
            + "  gl_Position = in_pos;\n"
            + "  interp_tc_y = in_tc_y;\n"
            + "  interp_tc_u = in_tc_u;\n"
            + "  interp_tc_v = in_tc_v;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 interp_tc_y;\n"
            + "varying vec2 interp_tc_u;\n"
            + "varying vec2 interp_tc_v;\n"
            + "uniform sampler2D y_tex;\n"
            + "uniform sampler2D u_tex;\n"
            + "uniform sampler2D v_tex;\n"
            + "uniform mat3 mColorConversion;\n"
            + "void main() {\n"
            + "  vec3 yuv;\n"
            + "  yuv.x = texture2D(y_tex, interp_tc_y).r - 0.0625;\n"
            + "  yuv.y = texture2D(u_tex, interp_tc_u).r - 0.5;\n"
            + "  yuv.z = texture2D(v_tex, interp_tc_v).r - 0.5;\n"
            + "  gl_FragColor = vec4(mColorConversion * yuv, 1.0);\n"
            + "}\n";
    private static final String[] TEXTURE_UNIFORMS = {"y_tex", "u_tex", "v_tex"};
    private static final String[] TEXTURE_ATTRIBUTES = {"in_tc_y", "in_tc_u", "in_tc_v"};
    private static final FloatBuffer TEXTURE_VERTICES = createBuffer(new float[] {-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f});

    public final GLSurfaceView surfaceView;
    /** The buffer to draw next; set from the decoder thread, taken on the GL thread. */
    public final AtomicReference<VideoDecoderOutputBuffer> pendingOutputBuffer = new AtomicReference<>();
    public VideoDecoderOutputBuffer renderedOutputBuffer;
    public final int[] yuvTextures = new int[3];
    public final int[] texLocations = new int[3];
    public final int[] previousWidths = {-1, -1, -1};
    public final int[] previousStrides = {-1, -1, -1};
    public int program;
    public int colorMatrixLocation;

    public OutputBufferRendererCallback(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        GLES20.glUseProgram(program);
        this.program = program;
        int posLocation = GLES20.glGetAttribLocation(program, "in_pos");
        GLES20.glEnableVertexAttribArray(posLocation);
        GLES20.glVertexAttribPointer(posLocation, 2, GLES20.GL_FLOAT, false, 0, TEXTURE_VERTICES);
        for (int i = 0; i < 3; i++) {
            this.texLocations[i] = GLES20.glGetAttribLocation(program, TEXTURE_ATTRIBUTES[i]);
            GLES20.glEnableVertexAttribArray(this.texLocations[i]);
        }
        this.colorMatrixLocation = GLES20.glGetUniformLocation(program, "mColorConversion");
        GLES20.glGenTextures(3, this.yuvTextures, 0);
        for (int i = 0; i < 3; i++) {
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, TEXTURE_UNIFORMS[i]), i);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.yuvTextures[i]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public final void onDrawFrame(GL10 unused) {
        VideoDecoderOutputBuffer pending = this.pendingOutputBuffer.getAndSet(null);
        if (pending == null && this.renderedOutputBuffer == null) {
            // Nothing to draw yet.
            return;
        }
        if (pending != null) {
            if (this.renderedOutputBuffer != null) {
                this.renderedOutputBuffer.release();
            }
            this.renderedOutputBuffer = pending;
        }
        VideoDecoderOutputBuffer outputBuffer = this.renderedOutputBuffer;
        float[] colorConversion = COLOR_CONVERSION_709;
        if (outputBuffer.colorspace == VideoDecoderOutputBuffer.COLORSPACE_BT601) {
            colorConversion = COLOR_CONVERSION_601;
        } else if (outputBuffer.colorspace == VideoDecoderOutputBuffer.COLORSPACE_BT2020) {
            colorConversion = COLOR_CONVERSION_2020;
        }
        GLES20.glUniformMatrix3fv(this.colorMatrixLocation, 1, false, colorConversion, 0);
        int[] yuvStrides = outputBuffer.yuvStrides;
        ByteBuffer[] yuvPlanes = outputBuffer.yuvPlanes;
        for (int i = 0; i < 3; i++) {
            // The chroma planes have half the height, rounded up.
            int height = i == 0 ? outputBuffer.height : (outputBuffer.height + 1) / 2;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.yuvTextures[i]);
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, yuvStrides[i], height, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yuvPlanes[i]);
        }
        int[] widths = new int[3];
        widths[0] = outputBuffer.width;
        widths[1] = widths[2] = (widths[0] + 1) / 2;
        for (int i = 0; i < 3; i++) {
            // The texture is as wide as the stride; the coordinates crop it to the visible width.
            if (this.previousWidths[i] != widths[i] || this.previousStrides[i] != yuvStrides[i]) {
                float crop = (float) widths[i] / yuvStrides[i];
                float[] textureCoords = {0.0f, 0.0f, 0.0f, 1.0f, crop, 0.0f, crop, 1.0f};
                GLES20.glVertexAttribPointer(this.texLocations[i], 2, GLES20.GL_FLOAT, false, 0, createBuffer(textureCoords));
                this.previousWidths[i] = widths[i];
                this.previousStrides[i] = yuvStrides[i];
            }
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] result = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, result, 0);
        if (result[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException(GLES20.glGetShaderInfoLog(shader) + ", source: " + source);
        }
        return shader;
    }

    private static FloatBuffer createBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).flip();
        return buffer;
    }
}
