/*
 * Offers two measurement systems to choose between: US or metric.
 */
package com.velrodor.feature.calculatemymacros.model

enum class UnitOfMeasurement {
    US,
    METRIC
}
