package mutil.base;

import java.util.ArrayList;
import java.util.List;

public class InstanceAndPairListToTriadList<K,V,T> {

	public List<Triad<K, V, T>> merge( List<K> listOfK , List<Pair<V,T>> listOfPairVT ) {
		List<Triad<K, V, T>> retValue = new ArrayList<Triad<K,V,T>>();
		int i, j; 
		if ( ( i = listOfK.size() ) != ( j = listOfPairVT.size() ) ) {
			throw new RuntimeException( i + " != " + j );
		}
		for ( int _i = 0; _i < i; _i++ ) {
			retValue.add( new Triad<>(listOfK.get(_i), listOfPairVT.get(_i).a, listOfPairVT.get(_i).b) );
		}
		return retValue;
	}
	
}
