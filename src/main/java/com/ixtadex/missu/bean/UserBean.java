/*
 * Serializable model of a user, so it can travel inside intent extras, for example as CallConfig's
 * talkUser. List fields hold hobbies, disposition codes, own album photos, private photos, profile
 * details and videos; any list not set stays null. Profile fields and flags have setters, but the
 * lists, account, password and vipEndTime do not, so they keep the values the object was built
 * with. The nested AreaBean and ImageBean are Serializable as well, which Java serialisation of
 * the whole user requires.
 */
package com.ixtadex.missu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the server sends it: the logged-in user, match cards, list entries and profiles.
 */
public class UserBean implements Serializable {

    private int id;
    private String account;
    private String password;
    private String nickName;
    private int gender;
    private int age;
    private int height;
    private int weight;
    private int work;
    private int maritalStatus;
    private String monologue;
    private int onlineState;
    private int vvBtnType;
    /**
     * Chooses the find-page action picture in FindUserAdapter: 2 shows say hello, and any other
     * value shows send message.
     */
    private int btnType;
    private int isVipUser;
    private String vipEndTime;
    private AreaBean area;
    /**
     * Head image. The row adapters load its thumbnailUrl through safe calls, so a null image is
     * tolerated there.
     */
    private ImageBean image;
    private List<String> listHobby;
    private List<Integer> listDisposition;
    /**
     * The same item type that PhotoAdapter shows.
     */
    private List<ListImageBean> listImage;
    private List<ImageBean> privatePhotos;
    private List<UserTheirInfoBean> theirInfoViews;
    /**
     * UserCardAdapter uses only the first entry, for the card cover and for the video the top card
     * plays.
     */
    private List<UserVideoBean> videoViews;

    public String getAccount() {
        return account;
    }

    public int getAge() {
        return age;
    }

    public AreaBean getArea() {
        return area;
    }

    public int getBtnType() {
        return btnType;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public ImageBean getImage() {
        return image;
    }

    public int getIsVipUser() {
        return isVipUser;
    }

    public List<Integer> getListDisposition() {
        return listDisposition;
    }

    public List<String> getListHobby() {
        return listHobby;
    }

    public List<ListImageBean> getListImage() {
        return listImage;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public String getPassword() {
        return password;
    }

    public List<ImageBean> getPrivatePhotos() {
        return privatePhotos;
    }

    public List<UserTheirInfoBean> getTheirInfoViews() {
        return theirInfoViews;
    }

    public List<UserVideoBean> getVideoViews() {
        // May be null. UserCardAdapter guards against that with a safe call before firstOrNull.
        return videoViews;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public int getVvBtnType() {
        return vvBtnType;
    }

    public int getWeight() {
        return weight;
    }

    public int getWork() {
        return work;
    }

    public void setArea(AreaBean area) {
        this.area = area;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setIsVipUser(int isVipUser) {
        this.isVipUser = isVipUser;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setVvBtnType(int vvBtnType) {
        this.vvBtnType = vvBtnType;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWork(int work) {
        this.work = work;
    }

    /**
     * The user's country. UserCardAdapter loads countryLogo as the flag image on a card.
     */
    public static class AreaBean implements Serializable {
        private int countryId;
        private String countryLogo;

        public int getCountryId() {
            return countryId;
        }

        public String getCountryLogo() {
            return countryLogo;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public void setCountryLogo(String countryLogo) {
            this.countryLogo = countryLogo;
        }
    }

    /**
     * An image in two sizes. List rows and AlbumPhotoAdapter load thumbnailUrl rather than
     * imageUrl. isMain can be read but has no setter.
     */
    public static class ImageBean implements Serializable {
        private String imageUrl;
        private String thumbnailUrl;
        private int isMain;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsMain() {
            return isMain;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
