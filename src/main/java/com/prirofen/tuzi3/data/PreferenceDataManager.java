package com.prirofen.tuzi3.data;

/**
 * The name the service tasks use for the API client.
 */
public class PreferenceDataManager extends TuziApiClient {
}
