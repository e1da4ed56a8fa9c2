/*
 * Serializable bean that pairs a profiling suggestion's metadata annotation with the factory that
 * creates it; the getters and setters store and return the references as given, with no checks.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestionFactory;
import com.pb.spectrum.productsdk.profiling.suggestion.deployable.ProfilingSuggestionMetadata;

import java.io.Serializable;

public class DeployedSuggestionMetadata implements Serializable {
    private ProfilingSuggestionMetadata profilingSuggestionMetadata;
    public ProfilingSuggestionMetadata getProfilingSuggestionMetadata() {
        return profilingSuggestionMetadata;
    }

    public void setProfilingSuggestionMetadata(ProfilingSuggestionMetadata profilingSuggestionMetadata) {
        this.profilingSuggestionMetadata = profilingSuggestionMetadata;
    }

    public ProfilingSuggestionFactory getProfilingSuggestionFactory() {
        return profilingSuggestionFactory;
    }

    public void setProfilingSuggestionFactory(ProfilingSuggestionFactory profilingSuggestionFactory) {
        this.profilingSuggestionFactory = profilingSuggestionFactory;
    }

    /**
     * Declared after its accessors; it stays null until setProfilingSuggestionFactory is called.
     */
    private ProfilingSuggestionFactory profilingSuggestionFactory;
}
