package com.example.shaozhike.pettraining.Model;

/**
 * One playable sound: its shown name, the describe text that keys a renamed whistle, the raw
 * resource (0 when it only has a remote voiceUrl), its picture, and the SoundPool sample id (useId).
 */
public class SoundBean {

    private String name;
    private String describe;
    private int resId;
    private int imgResId;
    private String voiceUrl;
    private int useId;

    public SoundBean(String name, String describe, int resId, int imgResId, String voiceUrl) {
        this.name = name;
        this.describe = describe;
        this.resId = resId;
        this.imgResId = imgResId;
        this.voiceUrl = voiceUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public int getResId() {
        return resId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getUseId() {
        return useId;
    }

    public void setUseId(int useId) {
        this.useId = useId;
    }
}
