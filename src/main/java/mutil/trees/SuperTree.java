package mutil.trees;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import mutil.base.CollectionUtil;
import mutil.tables.NonDistinctColumnSet;
import mutil.tables.TableData;

/**
 * 
 * A {@link SuperTree} might have many roots connected nodes.<br>
 * Every father is a node too; a root is its own father.
 * 
 */
public class SuperTree<T>
{
  private Map<String,String> fathers;
  private Class<T> klass;

  Map<String,Map<T,Collection<T>>> values; //maps for every column (node) a map of values and value lists

  public SuperTree(Map<String,String> fathers, Class<T> klass)
  {
    // Every father named in the map must itself be a key, so each father is also a node with its
    // own value map.
    if(!fathers.keySet().containsAll(fathers.values())) throw new RuntimeException();
    this.fathers      = fathers;
    this.klass        = klass;
    this.values = new HashMap<String,Map<T,Collection<T>>>();
    // Each node starts with an empty map, so put and exists on a known node never look up a
    // missing map.
    for(String node:fathers.keySet()) values.put(node,new HashMap<T, Collection<T>>());
  }

  /**
   * 
   * @return the set of nodes that are not fathers of another node
   */
  private Collection<String> getRoots()
  {
    // Returns the nodes that no node names as its father; the copy keeps removeAll away from the
    // fathers map.
    Set<String>     allNodes      = new HashSet<String>(fathers.keySet());
    Collection<String> pointedFathers = fathers.values();

    allNodes.removeAll(pointedFathers);
    return allNodes;
  }

  public void put(String node, T f, T v)
  {
    // A node whose father is itself skips the check below, so it accepts any f.
    String nodeFather = fathers.get(node); //get field's father
    //every value of the father must belong to the fathers field

    if(!node.equals(nodeFather) && !exists(nodeFather,f) ) throw new RuntimeException();

    // The list for f is created on first use; repeated values for the same f are all kept.
    if(!values.get(node).containsKey(f)) values.get(node).put(f, new ArrayList<T>());
    values.get(node).get(f).add(v);
  }
 
  public boolean exists(String node, T v)
  {
    // Searches only the stored values of the node, not the keys they were filed under.
    return CollectionUtil.exists(values.get(node).values(), v);
  }
  

  /**
   * Not implemented yet: builds an empty table over the tree's nodes and discards it.
   * @return always null
   * @throws NonDistinctColumnSet
   */
  public TableData<String,T> tabularize() throws NonDistinctColumnSet
  {
    TableData<String,T> dt = new TableData<>(new ArrayList<>(fathers.keySet()));

    return null;
  }  
  
  
}
