/*
 * Builds two game interfaces with Widget's static helpers. Each method first registers child
 * widgets under fixed ids, then sets a child count on the parent and places each child in a
 * numbered slot at an x,y offset. loadGearEnhancement lays out a grid of equipment-slot buttons,
 * three stat rows, a one-row item container and an Upgrade button that swaps on hover.
 * loadClaimPrize lays out a 4 by 5 grid of choice boxes with number labels over them. In both
 * methods the child count equals the highest slot used plus one.
 */
package com.ralratro.interfaces;

import com.ralratro.RichTextFont;

public class InterfaceLoader extends Widget {

    /**
     * Ids 49443 to 49445 fall outside the main 49401 to 49442 run and go in the last slots, 39 to
     * 41.
     */
    public static void loadGearEnhancement() {
        Widget tabWidget = addInterface(49400);
        addSprite(49401, 1418);
        addText(49402, "Gear Enhancement", 0xff981f, true, true, -1, 2);
        addCloseButton(49403, 49404, 49405);
        addText(49406, "Select equipment slot to", 0xffff, true, true, -1, 0);
        addText(49407, "enhance.", 0xffff, true, true, -1, 0);
        addText(49408, "Currently enhancing", 0xffff, true, true, -1, 0);
        addText(49409, "None", 0xffff, true, true, -1, 0);
        addButton(49410, 1428, "Select Helmet");
        addButton(49411, 1407, "Select Cape");
        addButton(49412, 1408, "Select Amulet");
        addButton(49413, 1411, "Select Platebody");
        addButton(49414, 1413, "Select Platelegs");
        addButton(49415, 1415, "Select Boots");
        addButton(49416, 1412, "Select Shield");
        addButton(49417, 1410, "Select Weapon");
        addButton(49418, 1409, "Select Ammunition");
        addButton(49419, 1430, "Select Blessing");
        addButton(49420, 1414, "Select Gloves");
        addButton(49421, 1416, "Select Ring");
        addButton(49443, 1431, "Select Jewel");
        addButton(49444, 1429, "Select Wings");
        // The doubled backslash puts a backslash followed by n into the string, not a newline
        // character.
        addText(49422, "You can enhance an equipment \\n slot up to @gre@(+5)", 0xffff, true, true, -1, 0);
        addText(49423, "Success rate: 20%", 0xffd412, true, true, -1, 0);
        addText(49424, "Damage: ", 0xff981f, true, true, -1, 0);
        addText(49425, "DR/DDR: ", 0xff981f, true, true, -1, 0);
        addText(49426, "Crit Chance: ", 0xff981f, true, true, -1, 0);
        // The starting values line up with Damage, DR/DDR and Crit Chance by sharing their y of
        // 165, 185 and 205: 49427 to 49429 at x 350 and 49430 to 49432 at x 395.
        addText(49427, "0.0", 0xffff, true, true, -1, 0);
        addText(49428, "0.0", 0xffff, true, true, -1, 0);
        addText(49429, "0.0", 0xffff, true, true, -1, 0);
        addText(49430, "1.0", 0x32CD32, true, true, -1, 0);
        addText(49431, "1.0", 0x32CD32, true, true, -1, 0);
        addText(49432, "1.0", 0x32CD32, true, true, -1, 0);
        // Sprite 1424 is used once per stat row, at x 367 on y 165, 185 and 205.
        addSprite(49433, 1424);
        addSprite(49434, 1424);
        addSprite(49445, 1424);
        addSprite(49435, 1421);
        addSprite(49436, 1423);
        addItemContainer(49437, 3, 1, 18, 1, false, new String[1]);
        // Upgrade is a pair at one spot: 49439 is the normal button and names 49440 as its hover
        // state, and both sit at 267,275 in slots 36 and 37, with the 49442 label in slot 38.
        addHoverButton(49439, 1419, 147, 32, "Upgrade", -1, 49440, 1);
        addHoveredButton(49440, 1420, 147, 32, 49440);
        addText(49442, "Upgrade", 0xffff, true, true, -1, 1);
        tabWidget.setChildCount(42);
        tabWidget.setChild(0, 49401, 85, 20);
        tabWidget.setChild(1, 49402, 255, 30);
        tabWidget.setChild(2, 49403, 395, 30);
        tabWidget.setChild(3, 49404, 395, 30);
        tabWidget.setChild(4, 49406, 160, 60);
        tabWidget.setChild(5, 49407, 160, 75);
        tabWidget.setChild(6, 49408, 340, 60);
        tabWidget.setChild(7, 49409, 340, 75);
        tabWidget.setChild(8, 49410, 140, 90);
        tabWidget.setChild(9, 49411, 180, 90);
        tabWidget.setChild(10, 49412, 100, 90);
        tabWidget.setChild(11, 49413, 140, 130);
        tabWidget.setChild(12, 49414, 140, 170);
        tabWidget.setChild(13, 49415, 140, 210);
        tabWidget.setChild(14, 49416, 180, 130);
        tabWidget.setChild(15, 49417, 100, 130);
        tabWidget.setChild(16, 49418, 180, 210);
        tabWidget.setChild(17, 49419, 100, 210);
        tabWidget.setChild(18, 49420, 100, 170);
        tabWidget.setChild(19, 49421, 180, 170);
        tabWidget.setChild(20, 49422, 175, 250);
        tabWidget.setChild(21, 49423, 338, 143);
        tabWidget.setChild(22, 49424, 296, 165);
        tabWidget.setChild(23, 49425, 296, 185);
        tabWidget.setChild(24, 49426, 306, 205);
        tabWidget.setChild(25, 49427, 350, 165);
        tabWidget.setChild(26, 49428, 350, 185);
        tabWidget.setChild(27, 49429, 350, 205);
        tabWidget.setChild(28, 49430, 395, 165);
        tabWidget.setChild(29, 49431, 395, 185);
        tabWidget.setChild(30, 49432, 395, 205);
        tabWidget.setChild(31, 49433, 367, 165);
        tabWidget.setChild(32, 49434, 367, 185);
        tabWidget.setChild(33, 49435, 321, 92);
        tabWidget.setChild(34, 49436, 322, 93);
        tabWidget.setChild(35, 49437, 275, 233);
        tabWidget.setChild(36, 49439, 267, 275);
        tabWidget.setChild(37, 49440, 267, 275);
        tabWidget.setChild(38, 49442, 340, 278);
        tabWidget.setChild(39, 49443, 220, 90);
        tabWidget.setChild(40, 49444, 220, 130);
        tabWidget.setChild(41, 49445, 367, 205);

    }

    /**
     * Slots 0 to 8 hold the frame, the texts, the button and widget 59609; slots 9 to 28 hold the
     * 20 choice boxes, 29 to 48 the number labels, and 49 to 51 the item container and close
     * buttons.
     */
    public static void loadClaimPrize(RichTextFont[] fonts) {
        Widget tabWidget = addInterface(59600);
        addSprite(59601, 1391);
        addFontText(59602, "", fonts, 2, 0xff981f, false, true);
        addFontText(59603, "Select a number\\nand then click\\n on @whi@Claim prize!", fonts, 2, 0xff981f, false, true);
        addHoverButton(59604, 1394, 88, 36, "Claim Prize!", -1, 59605, 1);
        addHoveredButton(59605, 1395, 88, 36, 59606);
        addFontText(59607, "Claim Prize", fonts, 2, 0xff981f, false, true);
        addFontText(59608, "", fonts, 2, 0xff981f, false, true);
        addFontText(59610, "", fonts, 1, 0xff981f, true, false);
        addCloseButton(59671, 59672, 59673);
        tabWidget.setChildCount(52);
        tabWidget.setChild(0, 59601, 75, 10);
        tabWidget.setChild(1, 59602, 145, 20);
        tabWidget.setChild(2, 59603, 305, 55);
        tabWidget.setChild(3, 59604, 320, 115);
        tabWidget.setChild(4, 59605, 320, 115);
        tabWidget.setChild(5, 59607, 330, 119);
        tabWidget.setChild(6, 59608, 315, 165);
        tabWidget.setChild(7, 59609, 315, 180);
        tabWidget.setChild(8, 59610, 367, 185);
        tabWidget.setChild(49, 59670, 94, 65);
        tabWidget.setChild(50, 59671, 410, 19);
        tabWidget.setChild(51, 59672, 410, 19);

        /**
         * Creating the container widget to hold the icon sprites
         */

        Widget itemContainer = addInterface(59609);
        // This widget is 105 wide and 1 high and fills slot 7 of the parent.
        itemContainer.type = 3;
        itemContainer.width = 105;
        itemContainer.height = 1;

        int y = 60;

        // Five rows of four boxes: row i, column j gets id 59611 + j + i*4 (the shift by 2
        // multiplies by 4). For example, row 2, column 1 is 59620, at x 85 + 54 = 139 and y 60 +
        // 100 = 160.
        for (int i = 0; i < 5; i++) {
            int x = 85;

            for (int j = 0; j < 4; j++) {
                int index = 59611 + (j + (i << 2));
                addButton(index, 1392, "Choose"); // 59611+ icon boxes
                // The slot is the box's offset from 59611 plus 9, so the 20 boxes fill slots 9 to
                // 28.
                attachChild(index, x, y, index - 59611 + 9, tabWidget);
                x += 54;
            }
            y += 50;
        }

        // The first label starts 22 right of and 14 below the first box; after every fourth label
        // x resets to 105, so rows two to five start at 105 while the first starts at 107.
        int x = 107;
        y = 74;

        for (int i = 1; i <= 20; i++) { // 59633+ number labels
            // Label i shows i, gets id 59632 + i and goes in slot 28 + i; for example, label 5 is
            // id 59637 in slot 33 at 105,124.
            addFontText(59632 + i, String.valueOf(i), fonts, 2, 0xff981f, true, false);
            tabWidget.setChild(29 + (i - 1), 59632 + i, x, y);
            x += 54;
            if (i % 4 == 0) {
                x = 105;
                y += 50;
            }
        }

        // Container 59670 is created here after the child loops and fills slot 49, which was set
        // earlier.
        addItemContainer(59670, 4, 5, 22, 18, true, new String[5]); // 59670

    }


}
