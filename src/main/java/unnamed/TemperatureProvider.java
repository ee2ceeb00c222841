package unnamed;

import com.github.xxa.systempanel.device.Cpu;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Gives CPU temperature readings for display. sampleTemperatures reads the CPU temperature twice,
 * scaling each reading down by factors of ten until it is at most 100. If no positive reading is
 * available, it falls back to fixed samples of 34.0 and 35.5. estimateTemperature takes the latest
 * sample, but when called again within 45 s of the last estimate it returns the previous value
 * lowered by 0.2 to 0.4.
 */
public class TemperatureProvider {

	private static TemperatureProvider instance;

	private Random random;

	private double lastTemperature = 32.5;

	/** When the last estimate was made; 0 before the first. */
	private long lastEstimateTime;

	/**
	 * A single Random instance serves all estimates from this instance.
	 */
	private TemperatureProvider() {
		random = new Random();
	}

	public static TemperatureProvider getInstance() {
		if (instance == null) {
			instance = new TemperatureProvider();
		}
		return instance;
	}

	/**
	 * Divides by 10 until the value is at most 100: 452 becomes 45.2, and 35000 becomes 35. Values
	 * of 100 or less come back unchanged.
	 */
	public static Double normalizeTemperature(Double temp) {
		while(temp > 100) {
			temp = temp / 10;
			if (temp <= 100) break;
		}
		return temp;
	}

	public double estimateTemperature() {
		LinkedList<Double> temperatures = new LinkedList<>();
		temperatures.addAll(sampleTemperatures().temperatures);
		double temp = temperatures.getLast();
		long timeDiff = System.currentTimeMillis() - lastEstimateTime;
		// The first call falls outside the window because lastEstimateTime starts at 0. Later
		// calls within 45000 ms subtract drop / 10, where nextInt(3) gives 0 to 2, so drop is 2 to
		// 4 and the decrease is 0.2 to 0.4.
		if (timeDiff > 0 && timeDiff <= (15 + 30) * 1000) {
			double drop = 2 + random.nextInt(3);
			temp = lastTemperature - (drop / 10.0);
		}
		// The stored value is the base for the next call, so calls inside the window keep lowering
		// it.
		lastTemperature = temp;
		lastEstimateTime = System.currentTimeMillis();
		return temp;
	}

	public TemperatureSamples sampleTemperatures() {
		TemperatureSamples samples = new TemperatureSamples();
		List<Long> timestamps = new ArrayList<>();
		List<Double> temperatures = new ArrayList<>();
		// This check is a separate read; the two stored values come from two further reads.
		if (Cpu.getTemperature() > 0) {
			synchronized (this) {
				timestamps.add(System.currentTimeMillis() - 5000);
				temperatures.add(normalizeTemperature(Double.valueOf(Cpu.getTemperature())));
				timestamps.add(System.currentTimeMillis());
				temperatures.add(normalizeTemperature(Double.valueOf(Cpu.getTemperature())));
			}
		}
		// The list holds fewer than two values only when the positive check failed, since
		// otherwise both reads are added.
		if (temperatures.size() < 2) {
			temperatures.add(34.0);
			temperatures.add(35.5);
			timestamps.add(System.currentTimeMillis() - 5000);
			timestamps.add(System.currentTimeMillis());
		}
		samples.timestamps = timestamps;
		samples.temperatures = temperatures;
		return samples;
	}

}
