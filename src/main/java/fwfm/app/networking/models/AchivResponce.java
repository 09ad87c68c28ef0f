/*
 * Plain holder for an achievement's titles and texts for the reward and redeemed states, plus a
 * list of image entries. It has no parsing logic or annotations.
 */
package fwfm.app.networking.models;

import java.util.List;

public class AchivResponce {


    private String title_reward;
    private String title_redeemed;
    private String reward_text;
    private String redeemed_text;
    private List<Image> images;

    public String getTitle_reward() {
        return title_reward;
    }

    public void setTitle_reward(String title_reward) {
        this.title_reward = title_reward;
    }

    public String getTitle_redeemed() {
        return title_redeemed;
    }

    public void setTitle_redeemed(String title_redeemed) {
        this.title_redeemed = title_redeemed;
    }

    public String getReward_text() {
        return reward_text;
    }

    public void setReward_text(String reward_text) {
        this.reward_text = reward_text;
    }

    public String getRedeemed_text() {
        return redeemed_text;
    }

    public void setRedeemed_text(String redeemed_text) {
        this.redeemed_text = redeemed_text;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Each list entry is an object with an "image" field, not a bare string.
     */
    public static class Image {

        public String image;
    }

}
