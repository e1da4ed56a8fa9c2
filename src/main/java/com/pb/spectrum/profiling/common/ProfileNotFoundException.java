/*
 * Checked exception whose message embeds the Id of the missing profile.
 */
package com.pb.spectrum.profiling.common;

public class ProfileNotFoundException extends Exception {

    public ProfileNotFoundException(String profileId) {
        super("Profile with Id " + profileId + " is not found");
    }
}
