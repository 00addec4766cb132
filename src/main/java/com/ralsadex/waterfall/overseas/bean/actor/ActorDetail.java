/*
 * An actor's profile as the actor page shows it: name, label, description and picture.
 */
package com.ralsadex.waterfall.overseas.bean.actor;

public class ActorDetail {
    private String artistId;
    private String name;
    private String label;
    private String description;
    private Picture profilePicture;

    public String getArtistId() {
        return artistId;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public Picture getProfilePicture() {
        return profilePicture;
    }

    public static class Picture {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
