/*
 * Stores the set of muted package names: it loads and saves the whole set and adds or removes
 * single names.
 */
package unnamed;

import java.util.Set;

public interface MutedPackageStore {
  Set<String> loadPackages();

  void addPackage(String packageName);

  void savePackages(Set<String> packageNames);

  void removePackage(String packageName);

}
