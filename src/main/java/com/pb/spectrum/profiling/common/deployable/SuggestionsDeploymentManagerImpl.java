/*
 * Keeps an in-memory registry of profiling suggestion factories, keyed by the name in their
 * @Deployable annotation. accepts tells whether an object is a ProfilingSuggestionFactory. deploy
 * reads the factory's annotations and stores them with the factory. undeploy drops the entry by
 * name, and getDeployedSuggestionsInfo exposes the map itself.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestionFactory;
import com.pb.spectrum.productsdk.profiling.suggestion.deployable.ProfilingSuggestionMetadata;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SuggestionsDeploymentManagerImpl implements SuggestionsDeploymentManager {
    private Log log = LogFactory.getLog(this.getClass());
    private Map<String, DeployedSuggestionMetadata> profilingSuggestionsInfo = new HashMap<>();

    public boolean accepts(Object profilingSuggestionFactory) {
        return profilingSuggestionFactory instanceof ProfilingSuggestionFactory;
    }

    public void deploy(Object profilingSuggestionFactory) {
        Deployable deployableAnnotation = profilingSuggestionFactory.getClass().getAnnotation(Deployable.class);
        if(deployableAnnotation == null)
            throw new IllegalArgumentException("Entity without @Deployable annotation passed in");


        // On a duplicate name the first registration is kept and the later one is only logged, not
        // thrown.
        if(profilingSuggestionsInfo.get(deployableAnnotation.name()) == null) {

            DeployedSuggestionMetadata deployedSuggestionMetadata = new DeployedSuggestionMetadata();

            // Stored as read, so it is null when the factory class lacks
            // @ProfilingSuggestionMetadata.
            ProfilingSuggestionMetadata profilingSuggestionMetadata = profilingSuggestionFactory.getClass().getAnnotation(ProfilingSuggestionMetadata.class);
            deployedSuggestionMetadata.setProfilingSuggestionMetadata(profilingSuggestionMetadata);
            // The cast fails for objects that accepts would reject; because put comes after it,
            // the map is unchanged in that case.
            deployedSuggestionMetadata.setProfilingSuggestionFactory((ProfilingSuggestionFactory)profilingSuggestionFactory);
            profilingSuggestionsInfo.put(deployableAnnotation.name(), deployedSuggestionMetadata);

            log.info(String.format("Registered Profiling Suggestion:%s ", deployableAnnotation.name()));
        }else
            log.error(String.format("Profiling Suggestion with name %s already exists", deployableAnnotation.name()));
    }

    public void undeploy(Object profilingSuggestionFactory) {
        Deployable deployableAnnotation = profilingSuggestionFactory.getClass().getAnnotation(Deployable.class);
        if(deployableAnnotation == null)
            throw new IllegalArgumentException("Entity without @Deployable annotation passed in");

        String name = deployableAnnotation.name();
        // Removes by name alone, whatever factory was stored; an unknown name leaves the map
        // unchanged.
        profilingSuggestionsInfo.remove(name);
    }

    @Override
    public Map<String, DeployedSuggestionMetadata> getDeployedSuggestionsInfo() {
        // The live map is returned, so callers see later deploys and undeploys, and changes they
        // make alter the registry.
        return profilingSuggestionsInfo;
    }
}
