/*
 * Wraps the outcome of a reward-ad play attempt as an integer code with a fixed Chinese message.
 * The private constructor means create is the only way to get one, and create picks the message
 * from the code.
 */
package cn.veltefen.sdk.entity;

public class PlayResult {
    public static final int SUCCESS = 0;
    public static final int NO_VIDEO = -1;
    public static final int LOADING = -2;
    public static final int PLAYING = -3;

    private int code;
    private String message;

    private PlayResult() {
    }

    /**
     * The code is always stored as given. Only the message depends on which case matches, so
     * create(5) yields code 5 with the default unknown-error text.
     */
    public static PlayResult create(int code) {
        PlayResult result = new PlayResult();
        result.setCode(code);
        switch (code) {
            case SUCCESS:
                result.setMessage("播放成功");
                break;
            case NO_VIDEO:
                result.setMessage("当前无视频播放");
                break;
            case LOADING:
                result.setMessage("视频正在加载中...");
                break;
            case PLAYING:
                result.setMessage("视频正在播放中...");
                break;
            default:
                result.setMessage("未知错误");
        }
        return result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
