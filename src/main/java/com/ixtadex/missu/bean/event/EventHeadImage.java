package com.ixtadex.missu.bean.event;

/**
 * Posted after the user's head image or profile changed; state 1 makes MeFragment reload.
 */
public class EventHeadImage {
    private int state;

    public EventHeadImage(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
