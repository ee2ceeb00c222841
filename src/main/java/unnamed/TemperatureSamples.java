package unnamed;

import java.util.List;

/**
 * Parallel lists filled by sampleTemperatures, each timestamp matching the temperature at the same
 * index.
 */
public class TemperatureSamples {
	public List<Double> temperatures;
	public List<Long> timestamps;
}
