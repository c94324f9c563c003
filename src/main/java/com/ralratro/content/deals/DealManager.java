/*
 * Draws a column of up to four deal buttons on the client screen and records which one the mouse
 * is over. It builds right-click menu entries for the hovered deal and turns the chosen menu
 * actions into frame-185 packets that carry the action id. The deals map and the hovered array are
 * static and shared, with keys and indexes 0 to 3 lining up. drawDeals is the only code here that
 * sets hovered, so openDealMenu reflects the most recent draw. Deal 3 counts down to the shared
 * endTime instead of its own expiry.
 */
package com.ralratro.content.deals;

import com.ralratro.Client;
import com.ralratro.Dimensions;
import com.ralratro.SpriteLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DealManager {

    /**
     * Keys 0-3 equal each deal's index, and hovered is sized to match.
     */
    public static HashMap<Integer, Deal> deals = new HashMap<>();

    /**
     * When this is true every active deal is drawn; when it is false only deal 3 is drawn, and
     * only for playerRights above 1.
     */
    private static boolean unlocked = true;

    /**
     * One flag per deal index, written by drawDeals and read by openDealMenu.
     */
    private static boolean[] hovered = new boolean[4];

    /**
     * Epoch-millisecond deadline whose countdown is shown under deal 3.
     */
    public static long endTime;

    static {
        deals.put(0, new Deal(7148, "Claim", 0, 0));
        deals.put(1, new Deal(7134, "Claim", 0, 1));
        deals.put(2, new Deal(7146, "Open", 0, 2));
        deals.put(3, new Deal(19855, "Open", 0, 3));
    }

    /**
     * Fills menu slots for the first hovered deal, working down from the highest slot, and returns
     * true; it returns false when no deal is hovered.
     */
    public static boolean openDealMenu(Client client) {
        for (int i = 0; i < hovered.length; i++) {
            if (hovered[i]) {
                Deal deal = deals.get(i);
                if (i == 3) {
                    // Rights 2 to 4 get Open in slot 4 plus three setter entries below it, giving
                    // a row count of 5; everyone else gets Open alone in slot 1 and a row count of
                    // 2.
                    boolean admin = client.playerRights == 2 || client.playerRights == 3 || client.playerRights == 4;

                    client.menuActionName[admin ? 4 : 1] = "Open";
                    client.menuActionID[admin ? 4 : 1] = 500322140;

                    if (admin) {
                        client.menuActionName[3] = "Set Item";
                        client.menuActionName[2] = "Set Duration";
                        client.menuActionName[1] = "Set Description";
                        client.menuActionID[3] = 500322143;
                        client.menuActionID[2] = 500322142;
                        client.menuActionID[1] = 500322141;
                        client.menuActionRow = 5;
                    } else {
                        client.menuActionRow = 2;
                    }
                } else if (i == 2) {
                    client.menuActionName[2] = "Open";
                    client.menuActionName[1] = "Hide";
                    client.menuActionID[2] = 500322150;
                    client.menuActionID[1] = 500322137;
                    client.menuActionRow = 3;
                } else {
                    // Deals 0 and 1 use their own label, with action id 500322135 plus the index,
                    // which gives 500322135 or 500322136.
                    client.menuActionName[1] = deal.label;
                    client.menuActionID[1] = 500322135 + deal.index;
                    client.menuActionRow = 2;
                }
                return true;
            }
        }
        return false;
    }


    public static void drawDeals(Client client) {
        // Starts the column so it sits near the vertical middle: four deals give an offset of 55*4
        // = 220, so y = 25 + frameHeight/2 - 220; three deals give (55+15)*3 = 210.
        int y = 25 + Client.frameHeight / 2 - (55 + (15 * (4 - deals.size()))) * deals.size();

        // Walks a copy of the entry set, so a change to deals made during drawing does not disturb
        // this loop.
        for (Map.Entry<Integer, Deal> deal : new ArrayList<>(deals.entrySet())) {
            Deal value = deal.getValue();
            // An inactive deal is marked not hovered and takes up no vertical space.
            if (!value.active) {
                hovered[value.index] = false;
                continue;
            }

            if (unlocked || value.index == 3 && client.playerRights > 1) {

                // Once the shared timer runs out, deal 3 is hidden from everyone except rights 2
                // to 4.
                if (value.index == 3 && isExpired(endTime)) {
                    boolean admin = client.playerRights == 2 || client.playerRights == 3 || client.playerRights == 4;
                    if (!admin) {
                        hovered[value.index] = false;
                        continue;
                    }
                }

                Dimensions sprite;
                if ((sprite = SpriteLoader.getSprite(value.spriteId, 1, 0)) != null)
                    sprite.drawSprite(15, y);

                // The hover box covers x from 5 to 40 and y from the slot top down 50 pixels.
                if (!client.mouseInRegion(5, y, 40, y + 50))
                    hovered[value.index] = false;
                else
                    hovered[value.index] = true;

                if (value.index == 3) {
                    long time = endTime - System.currentTimeMillis();
                    if (isExpired(endTime)) {
                        client.smallText.drawTextLeft("EXPIRED", 9, y + 43, getButtonColour(value.index), 0);
                    } else {
                        client.smallText.drawTextLeft(formatTime(time), 9, y + 43, getStatusColour(value.index), 0);
                    }
                } else {
                    if (isExpired(value.expiryTime)) {
                        if (value.index == 0 || value.index == 1) {
                            client.smallText.drawTextLeft("Claim Now", 7, y + 43, getButtonColour(value.index), 0);
                        } else if (value.index == 2) {
                            client.smallText.drawTextLeft("Open Deals", 9, y + 43, getButtonColour(value.index), 0);
                        }
                    } else {
                        long time = value.expiryTime - System.currentTimeMillis();
                        client.smallText.drawTextLeft(formatTime(time), 9, y + 43, getStatusColour(value.index), 0);
                    }
                }

                // Each drawn deal takes 55 pixels; deals that are skipped do not advance y.
                y += 55;
            }
        }
    }

    /**
     * Ids 500322140 to 500322143 are sent to the server but do not return here; none of the later
     * checks match them, so the method ends by returning false.
     */
    public static boolean handleAction(int componentId) {
        if (componentId >= 500322140 && componentId <= 500322143) {
            Client.outStream.createFrame(185);
            Client.outStream.writeInt(componentId);
        }

        // Hide only clears deal 2's active flag on the client, which drops it from drawDeals; no
        // packet is sent.
        if (componentId == 500322137) {
            Deal deal;
            if ((deal = deals.get(2)) != null) {
                deal.active = false;
            }
            return true;
        }

        // The Open choice for deal 2 is sent to the server as id 500322137.
        if (componentId == 500322150) {
            Client.outStream.createFrame(185);
            Client.outStream.writeInt(500322137);
            return true;
        }

        // 500322137 has already been handled above, so only 500322135, 500322136 and 500322138
        // reach this point, and each is sent only if a deal exists at its offset.
        if (componentId >= 500322135 && componentId <= 500322138) {
            Deal deal;
            if ((deal = deals.get(componentId - 500322135)) == null) {
                return false;
            }

            Client.outStream.createFrame(185);
            Client.outStream.writeInt(componentId);
            return true;
        }

        return false;
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds; for example, 3725000 ms is
     * 3725 s, which gives 01:02:05. Hours do not wrap at 24.
     */
    private static String formatTime(long time) {
        int seconds = (int) (time / 1000L);
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        seconds = seconds % 60;
        return (hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
    }

    private static int getStatusColour(int index) {
        switch (index) {
            case 0:
            case 1:
            case 2:
                return 0xffff00; //yellow
            case 3:
                return 0x008000; //green
            default:
                return 0x32CD32;
        }
    }

    private static int getButtonColour(int index) {
        switch (index) {
            case 0:
            case 1:
            case 2:
                return 0x008000; // green
            case 3:
                return 0xff0000; // red
            default:
                return 0x32CD32;
        }
    }

    /**
     * Returns true once less than one whole second remains, because integer division truncates:
     * 999 ms left gives 0 s and counts as expired, while 3600000 ms gives hours 1 and does not.
     */
    private static boolean isExpired(long time) {
        long diff = time - System.currentTimeMillis();
        int seconds = (int) (diff / 1000L);
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        seconds = seconds % 60;
        return hours <= 0 && minutes <= 0 && seconds <= 0;
    }
}
