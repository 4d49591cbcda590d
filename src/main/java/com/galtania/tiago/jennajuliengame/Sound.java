/*
 * Plain data holder for one playable sound: display name, file name, raw resource id and a
 * selection flag. It is Serializable so that a chosen instance can be put in a Bundle and returned
 * from SelectSoundShare.
 */
package com.galtania.tiago.jennajuliengame;

import java.io.Serializable;

public class Sound implements Serializable {

    private String soundName;
    private String fileName;
    private int soundId;
    /**
     * The three-argument constructor does not set this, so every new Sound starts unselected.
     */
    private boolean isSelected = false;

    public Sound() {
    }

    public Sound(String soundName, String fileName, int soundId) {
        this.soundName = soundName;
        this.fileName = fileName;
        this.soundId = soundId;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }
}
