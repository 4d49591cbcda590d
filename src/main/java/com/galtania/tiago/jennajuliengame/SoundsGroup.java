/*
 * Keeps one process-wide list of Sound entries built from the raw audio resource ids in id_sound.
 * getInstance lazily creates the single instance with an empty list. loadSounds appends without
 * clearing, so callers are expected to call it only while that list is empty, as SelectSoundShare
 * does. Each row of id_sound is one group of related clips and has its own loop in loadSounds,
 * with its own display label and file-name prefix. List order therefore follows row order and then
 * position within the row.
 */
package com.galtania.tiago.jennajuliengame;

import java.util.ArrayList;

public class SoundsGroup {

    /**
     * Null until the first getInstance call; after that the instance, and whatever was loaded into
     * sounds, lives as long as this class stays loaded.
     */
    private static SoundsGroup soundsGroupInstance = null;
    /**
     * Public and mutable; SelectSoundShare assigns this very list to its soundList rather than a
     * copy.
     */
    public ArrayList<Sound> sounds;

    /**
     * Thirteen rows of resource ids holding 225 entries in total, with row lengths from 3 to 42.
     * loadSounds reads each row in the loop with the matching index and uses the row's length as
     * the bound, so adding an id to a row adds a sound with no other change.
     */
    public int[][] id_sound = {{R.raw.dinkdink1, R.raw.dinkdink2, R.raw.dinkdink3,
            R.raw.dinkdink4, R.raw.dinkdink5, R.raw.dinkdink6,
            R.raw.dinkdink7, R.raw.dinkdink8, R.raw.dinkdink9,
            R.raw.dinkdink10, R.raw.dinkdink11, R.raw.dinkdink12,
            R.raw.dinkdink13, R.raw.dinkdink14, R.raw.dinkdink15,
            R.raw.dinkdink16},

            {R.raw.hellyeah1, R.raw.hellyeah2, R.raw.hellyeah3, R.raw.hellyeah4,
                    R.raw.hellyeah5, R.raw.hellyeah6, R.raw.hellyeah7, R.raw.hellyeah8,
                    R.raw.hellyeah9, R.raw.hellyeah10, R.raw.hellyeah11, R.raw.hellyeah12,
                    R.raw.hellyeah13, R.raw.hellyeah14, R.raw.hellyeah15, R.raw.hellyeah16,
                    R.raw.hellyeah17, R.raw.hellyeah18, R.raw.hellyeah19, R.raw.hellyeah20,
                    R.raw.hellyeah21, R.raw.hellyeah22, R.raw.hellyeah23, R.raw.hellyeah24,
                    R.raw.hellyeah25, R.raw.hellyeah26, R.raw.hellyeah27, R.raw.hellyeah28,
                    R.raw.hellyeah29, R.raw.hellyeah30, R.raw.hellyeah31, R.raw.hellyeah32,
                    R.raw.hellyeah33, R.raw.hellyeah34, R.raw.hellyeah35, R.raw.hellyeah36,
                    R.raw.hellyeah37, R.raw.hellyeah38, R.raw.hellyeah39,
                    R.raw.hellyeah40, R.raw.hellyeah41, R.raw.hellyeah42},

            {R.raw.basketballgame1, R.raw.basketballgame2, R.raw.basketballgame3, R.raw.basketballgame4,
                    R.raw.basketballgame5, R.raw.basketballgame6, R.raw.basketballgame7, R.raw.basketballgame8,
                    R.raw.basketballgame9, R.raw.basketballgame10, R.raw.basketballgame11, R.raw.basketballgame12,
                    R.raw.basketballgame13},

            {R.raw.cough1, R.raw.cough2, R.raw.cough3, R.raw.cough4,
                    R.raw.cough5, R.raw.cough6, R.raw.cough7, R.raw.cough8,
                    R.raw.cough9, R.raw.cough10, R.raw.cough11, R.raw.cough12,
                    R.raw.cough13, R.raw.cough14, R.raw.cough15, R.raw.cough16,
                    R.raw.cough17},

            {R.raw.julien1, R.raw.julien2, R.raw.julien3, R.raw.julien4, R.raw.julien5,
                    R.raw.julien6, R.raw.julien7, R.raw.julien8, R.raw.julien9, R.raw.julien10,
                    R.raw.julien11, R.raw.julien12, R.raw.julien13, R.raw.julien14, R.raw.julien15,
                    R.raw.julien16, R.raw.julien17, R.raw.julien18, R.raw.julien19, R.raw.julien20,
                    R.raw.julien21, R.raw.julien22, R.raw.julien23, R.raw.julien24},

            {R.raw.ew1, R.raw.ew2, R.raw.ew3, R.raw.ew4, R.raw.ew5,
                    R.raw.ew6, R.raw.ew7, R.raw.ew8, R.raw.ew9,
                    R.raw.ew10, R.raw.ew11, R.raw.ew12, R.raw.ew13},

            {R.raw.virgo1, R.raw.virgo2, R.raw.virgo3, R.raw.virgo4, R.raw.virgo5,
                    R.raw.virgo6, R.raw.virgo7, R.raw.virgo8, R.raw.virgo9,
                    R.raw.virgo10, R.raw.virgo11, R.raw.virgo12},

            {R.raw.nasty1, R.raw.nasty2, R.raw.nasty3, R.raw.nasty4,
                    R.raw.nasty5, R.raw.nasty6, R.raw.nasty7, R.raw.nasty8, R.raw.nasty9,
                    R.raw.nasty10, R.raw.nasty11},

            {R.raw.snack1, R.raw.snack2, R.raw.snack3},

            {R.raw.eybby1, R.raw.eybby2, R.raw.eybby3, R.raw.eybby4,
                    R.raw.eybby5, R.raw.eybby6, R.raw.eybby7, R.raw.eybby8, R.raw.eybby9, R.raw.eybby10,
                    R.raw.eybby11, R.raw.eybby12, R.raw.eybby13, R.raw.eybby14, R.raw.eybby15, R.raw.eybby16,
                    R.raw.eybby17, R.raw.eybby18, R.raw.eybby19, R.raw.eybby20, R.raw.eybby21, R.raw.eybby22,
                    R.raw.eybby23, R.raw.eybby24, R.raw.eybby25, R.raw.eybby26},

            {R.raw.whoyoufighting1, R.raw.whoyoufighting2, R.raw.whoyoufighting3, R.raw.whoyoufighting4,
                    R.raw.whoyoufighting5, R.raw.whoyoufighting6, R.raw.whoyoufighting7, R.raw.whoyoufighting8,
                    R.raw.whoyoufighting9, R.raw.whoyoufighting10, R.raw.whoyoufighting11, R.raw.whoyoufighting12},

            {R.raw.whatisthat1, R.raw.whatisthat2, R.raw.whatisthat3, R.raw.whatisthat4,
                    R.raw.whatisthat5, R.raw.whatisthat6, R.raw.whatisthat7, R.raw.whatisthat8,
                    R.raw.whatisthat9, R.raw.whatisthat10, R.raw.whatisthat11},

            {R.raw.omg1, R.raw.omg2, R.raw.omg3, R.raw.omg4,
                    R.raw.omg5, R.raw.omg6, R.raw.omg7, R.raw.omg8,
                    R.raw.omg9, R.raw.omg10, R.raw.omg11, R.raw.omg12,
                    R.raw.omg13, R.raw.omg14, R.raw.omg15, R.raw.omg16,
                    R.raw.omg17, R.raw.omg18, R.raw.omg19, R.raw.omg20,
                    R.raw.omg21, R.raw.omg22, R.raw.omg23, R.raw.omg24,
                    R.raw.omg25}};


    /**
     * Private so that instances come only from getInstance.
     */
    private SoundsGroup() {
        sounds = new ArrayList<Sound>();
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static SoundsGroup getInstance() {
        if (soundsGroupInstance == null) {
            soundsGroupInstance = new SoundsGroup();
        }
        return soundsGroupInstance;
    }

        /**
         * Adds 225 Sound objects per call: 16, 42, 13, 17, 24, 13, 12, 11, 3, 26, 12, 11 and 25
         * from rows 0 to 12, in that order. Calling it again appends a second full set after the
         * first.
         */
        public void loadSounds() {
            for (int i = 0; i < id_sound[0].length; i++) {
                // The counter starts at 0, so the first entry of row 0 gets the name Dink Dink 0
                // and the file name dinkdink0.mp3, paired with id_sound[0][0]; the last gets Dink
                // Dink 15 with id_sound[0][15].
                sounds.add(new Sound("Dink Dink " + i, "dinkdink" + i + ".mp3", id_sound[0][i]));
            }

            for (int i = 0; i < id_sound[1].length; i++) {
                // Row 1 is the largest group, 42 entries labelled Hell Yeah 0 to Hell Yeah 41.
                sounds.add(new Sound("Hell Yeah " + i, "hellyeah" + i + ".mp3", id_sound[1][i]));
            }

            for (int i = 0; i < id_sound[2].length; i++) {
                sounds.add(new Sound("Basketball game " + i, "basketballgame" + i + ".mp3", id_sound[2][i]));
            }

            for (int i = 0; i < id_sound[3].length; i++) {
                sounds.add(new Sound("*Cough* " + i, "cough" + i + ".mp3", id_sound[3][i]));
            }

            for (int i = 0; i < id_sound[4].length; i++) {
                // The four groups before this one hold 16 + 42 + 13 + 17 = 88 sounds, so Julienuh
                // 0 lands at list index 88.
                sounds.add(new Sound("Julienuh " + i, "julien" + i + ".mp3", id_sound[4][i]));
            }

            for (int i = 0; i < id_sound[5].length; i++) {
                sounds.add(new Sound("Ew " + i, "ew" + i + ".mp3", id_sound[5][i]));
            }

            for (int i = 0; i < id_sound[6].length; i++) {
                sounds.add(new Sound("I'm a virgo " + i, "virgo" + i + ".mp3", id_sound[6][i]));
            }

            for (int i = 0; i < id_sound[7].length; i++) {
                sounds.add(new Sound("Don't be nasty " + i, "nasty" + i + ".mp3", id_sound[7][i]));
            }

            for (int i = 0; i < id_sound[8].length; i++) {
                // Row 8 is the shortest, producing only Looking like a snack 0 to Looking like a
                // snack 2.
                sounds.add(new Sound("Looking like a snack " + i, "snack" + i + ".mp3", id_sound[8][i]));
            }

            for (int i = 0; i < id_sound[9].length; i++) {
                // Row 9 adds 26 entries, Ey Baby 0 to Ey Baby 25, starting at list index 151.
                sounds.add(new Sound("Ey Baby " + i, "eybby" + i + ".mp3", id_sound[9][i]));
            }

            for (int i = 0; i < id_sound[10].length; i++) {
                sounds.add(new Sound("Who you fighting " + i, "whoyoufighting" + i + ".mp3", id_sound[10][i]));
            }

            for (int i = 0; i < id_sound[11].length; i++) {
                sounds.add(new Sound("What is that " + i, "whatisthat" + i + ".mp3", id_sound[11][i]));
            }

            for (int i = 0; i < id_sound[12].length; i++) {
                // This is the last group, so its 25 Oh My God entries end the list at positions
                // 200 to 224.
                sounds.add(new Sound("Oh My God " + i, "omg" + i + ".mp3", id_sound[12][i]));
            }

        }
}
