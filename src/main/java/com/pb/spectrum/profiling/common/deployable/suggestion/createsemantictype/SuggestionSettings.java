/*
 * Holds the four percentage bounds that CreateSemanticTypeSuggestion checks with strict
 * inequalities. Spring's JMX annotations expose the class as a managed resource under a fixed
 * object name, and each getter and setter as an attribute, so the bounds can be read and changed
 * at runtime. Suggestions read the getters on every check, so a change applies to the next check
 * made through this object. The setters do not validate their values.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype;

import java.io.Serializable;

import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedResource;

/**
 * The object name must be unique within the MBean server where this resource is exported.
 */
@ManagedResource(
        objectName = "com.pb.spectrum.profiling:manager=SuggestionSettings",
        description = "Configuration for suggestion"
)
public class SuggestionSettings implements Serializable {
  /**
   * Default window for distinct values is more than 2% and less than 20% of unique plus non-unique
   * values.
   */
  private int distinctPercentageMinThreshold = 2;
  private int distinctPercentageMaxThreshold = 20;
  /**
   * Default window for non-unique values is more than 70% and less than 99% of the same total.
   */
  private int nonUniquePercentageMinThreshold = 70;
  private int nonUniquePercentageMaxThreshold = 99;

  @ManagedAttribute
  public int getDistinctPercentageMinThreshold() {
    return distinctPercentageMinThreshold;
  }

  @ManagedAttribute
  public void setDistinctPercentageMinThreshold(int distinctPercentageMinThreshold) {
    this.distinctPercentageMinThreshold = distinctPercentageMinThreshold;
  }

  @ManagedAttribute
  public int getDistinctPercentageMaxThreshold() {
    return distinctPercentageMaxThreshold;
  }

  @ManagedAttribute
  public void setDistinctPercentageMaxThreshold(int distinctPercentageMaxThreshold) {
    this.distinctPercentageMaxThreshold = distinctPercentageMaxThreshold;
  }

  @ManagedAttribute
  public int getNonUniquePercentageMinThreshold() {
    return nonUniquePercentageMinThreshold;
  }

  @ManagedAttribute
  public void setNonUniquePercentageMinThreshold(int nonUniquePercentageMinThreshold) {
    this.nonUniquePercentageMinThreshold = nonUniquePercentageMinThreshold;
  }

  @ManagedAttribute
  public int getNonUniquePercentageMaxThreshold() {
    return nonUniquePercentageMaxThreshold;
  }

  @ManagedAttribute
  public void setNonUniquePercentageMaxThreshold(int nonUniquePercentageMaxThreshold) {
    this.nonUniquePercentageMaxThreshold = nonUniquePercentageMaxThreshold;
  }
}
