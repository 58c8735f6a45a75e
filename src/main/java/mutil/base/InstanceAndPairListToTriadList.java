/*
 * Zips a list with a list of pairs into triads by position: element i is joined with the a and b
 * of pair i.
 */
package mutil.base;

import java.util.ArrayList;
import java.util.List;

public class InstanceAndPairListToTriadList<K,V,T> {

	/**
	 * Unequal sizes throw a RuntimeException whose message shows both sizes, for example "3 != 2".
	 * Two empty lists give an empty result.
	 */
	public List<Triad<K, V, T>> merge( List<K> listOfK , List<Pair<V,T>> listOfPairVT ) {
		List<Triad<K, V, T>> retValue = new ArrayList<Triad<K,V,T>>();
		int kSize, pairsSize; 
		if ( ( kSize = listOfK.size() ) != ( pairsSize = listOfPairVT.size() ) ) {
			throw new RuntimeException( kSize + " != " + pairsSize );
		}
		for ( int i = 0; i < kSize; i++ ) {
			retValue.add( new Triad<>(listOfK.get(i), listOfPairVT.get(i).a, listOfPairVT.get(i).b) );
		}
		return retValue;
	}
	
}
