/*
 * Round-trip check of the Armani parser and token exporter over every file collected under a
 * directory. For each file, main parses it into an AcmeModel and tokenizes that model with
 * ArmaniTokenExportVisitor. It then formats the tokens into text, reparses that text into a second
 * model and compares the two models with AcmeEquivalenceVisitor. Counters record how many files
 * get past each stage, and a file that fails a stage is reported and skipped. modelsEquivalent and
 * its helpers form a separate structural comparison that matches families, types, systems and
 * their parts by name and count. It throws an Exception describing the first difference it finds.
 */
package org.valrilor.armani.test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.resource.RegionManager;
import org.valrilor.acme.element.IAcmeAttachment;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeElementTypeRef;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmeGenericElementInstance;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyBearer;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.util.AcmeEquivalenceVisitor;
import org.valrilor.armani.ArmaniExportVisitor;
import org.valrilor.armani.ArmaniTokenExportVisitor;
import org.valrilor.armani.LPResource;
import org.valrilor.armani.TokenFormatter;
import org.valrilor.armani.TokenOutputter;
import org.valrilor.armani.TokenRange;
import org.valrilor.armani.TokenRegionManager;
import org.valrilor.armani.builder.AcmeBuilder;
import org.valrilor.armani.parser.ASTAcmeCompUnit;
import org.valrilor.armani.parser.ArmaniBuildingError;
import org.valrilor.armani.parser.ArmaniParser;
import org.valrilor.armani.parser.Token;
import org.valrilor.armani.visitor.ArmaniParserVisitorException;
import org.valrilor.armani.visitor.BoundarySettingVisitor;
import org.valrilor.basicmodel.model.AcmeModel;

public class TestArmaniTokenExportVisitor {
	
	/**
	 * Recursively gathers files into collections, descending into subdirectories. A directory
	 * keeps only entries whose names end in "acme": "sys.acme" is kept and "notes.txt" is dropped.
	 * A root that is a plain file is added whatever its name.
	 */
	public static void listFiles(File root, List<File> collections) {
		if (root.isDirectory()) {
			File[] list = root.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {

					// The suffix test has no dot, so a name such as "myacme" also passes;
					// directories always pass so the recursion can reach them.
					if (!pathname.isDirectory() && !pathname.getName().endsWith("acme")) {
						return false;
					} else {
						return true;
					}

				}
			});
			for (File f : list) {
				if (f.isDirectory()) {
					listFiles(f, collections);
				} else {
					collections.add(f);
					
				}
			}
		} else {
			collections.add(root);
		}
	}
	
	public static void main(String[] args) {
		// A LinkedList keeps the files in the order the recursive walk found them.
		List<File> fs = new LinkedList<File>();

		listFiles(new File("G:/runtime-workspaces/runtime-New_configuration"), fs);
		// Fixed before the loop, so it counts every collected file, including ones that later fail
		// to open.
		int totalFiles = fs.size();
		int totalFilesInitiallyParsed = 0;
		int totalFilesSuccessfullyTokenized = 0;
		int totalFilesSuccessfullyEquivalenced = 0;
		{
			{
				// A single parser is created for the first file and reused for all later files and
				// for each tokenized reparse. Its error list is therefore shared state that must
				// be cleared before every parse.
				ArmaniParser p = null;
				// One equivalence visitor is shared by every file's comparison.
				AcmeEquivalenceVisitor equalsVisitor = new AcmeEquivalenceVisitor();
				for (File f : fs) {
					// Starts empty so the failure printouts show nothing when a file fails before
					// its model is exported.
					String originalFile = "";
					AcmeModel acmeModel = null;
					AcmeModel tokenizedAcmeModel = null;
					FileInputStream in = null;
					try {
						in = new FileInputStream(f);
						if (p == null) {
							p = new ArmaniParser(in);
						} else {
							// Reinitialising points the existing parser at the new stream instead
							// of building a new parser.
							p.ReInit(in);
						}
						// Without this, errors left over from the previous file would make this
						// file look failed.
						p.clearParseErrors();
						ASTAcmeCompUnit acu = null;
						
						try {
							acu = p.AcmeCompUnit();
							// The parser collects errors in a list rather than throwing, so a
							// non-empty list marks failure. The continue still runs the finally
							// block, which closes the stream.
							if (!p.getParseErrors().isEmpty()) {
								System.err.println("Initial parse failed for: " + f.getAbsolutePath());
								System.err.println("*******************************");
								for (ArmaniBuildingError error : p.getParseErrors()) {
									System.err.println(error.toString());
								}
								System.err.println("*******************************");
								continue;
							}
						} catch (Throwable e) {
							System.err.println("Initial parse failed for: " + f.getAbsolutePath());
							System.err.println("*******************************");
							e.printStackTrace();
							System.err.println("*******************************");
							continue;
						}
						
						try {
							// The resource and the model point at each other before building, the
							// same wiring used for the tokenized model below.
							LPResource resource = new LPResource();
							acmeModel = new AcmeModel(resource, true);
							resource.setModel(acmeModel);
							// Boundaries are set on the syntax tree before AcmeBuilder walks it.
							// The tokenized rebuild keeps the same order.
							acu.jjtAccept(BoundarySettingVisitor.instance(), null);
							AcmeBuilder visitor = new AcmeBuilder();
							// Fresh region and error stores per build, so feedback from one file
							// does not pile up in the next.
							visitor.setFeedbackStores(new RegionManager(), new LinkedList<>());
							acu.jjtAccept(visitor, acmeModel);
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							ArmaniExportVisitor v = new ArmaniExportVisitor(baos);
							acmeModel.visit(v, null);
							// originalFile holds the model re-exported as text, not the raw file
							// contents. That gives a normalised form to print beside a failed
							// tokenized version.
							originalFile = baos.toString();
							// Counted only once the model has been both built and exported.
							totalFilesInitiallyParsed++;
							
						} catch (ArmaniParserVisitorException e1) {
							System.err.println("Building initial model failed for: " + f.getAbsolutePath());
							System.err.println("*******************************");
							e1.printStackTrace();
							System.err.println("*******************************");
							continue;
						} catch (AcmeVisitorException e) {
							e.printStackTrace();
							continue;
						}
						
						// At this point we should have a fully built and populated acme model named acmeModel

						ArmaniTokenExportVisitor tokenBuilder = new ArmaniTokenExportVisitor();
						// The token exporter records its feedback in this region manager.
						TokenRegionManager trm = new TokenRegionManager();
						TokenRange td = null;
						tokenBuilder.setFeedbackStore(trm);						
						
						try {
							// Visiting the model returns the token range spanning the whole
							// exported stream.
							td = (TokenRange)tokenBuilder.visitIAcmeModel(acmeModel, null);
						} catch (AcmeVisitorException e1) {
							System.err.println("Tokenized build failed for: " + f.getAbsolutePath());
							System.err.println("*******************************");
							e1.printStackTrace();
							System.err.println("*******************************");
							continue;
						}
						
						Token firstToken = td.getFirstToken();
						// A first token with an empty image is stepped over once, so formatting
						// and output begin at the first real token. Only one such leading token is
						// skipped.
						if (firstToken.image.equals("")) {
							firstToken = firstToken.next;
						}
						// Positions are made relative first; the formatter works on that
						// relativized stream, so the two calls must run in this order.
						TokenFormatter.relativizeTokenStream(firstToken);
						TokenFormatter.formatRelativizedTokenStream(firstToken);

						StringBuffer sb = outputTokens(firstToken);
						// getBytes uses the platform default charset, and the parser reads the
						// bytes back through the same ByteArrayInputStream.
						ByteArrayInputStream tokenizedInput = new ByteArrayInputStream(sb.toString().getBytes());

						p.ReInit(tokenizedInput);
						p.clearParseErrors();
						try {
							acu = p.AcmeCompUnit();
							if (!p.getParseErrors().isEmpty()) {
								System.out.println(originalFile);
								System.err.println("Tokenized parse failed for: " + f.getAbsolutePath());
								System.err.println("*******************************");
								// The tokenized text is split so each parse error can be printed
								// right under the line it begins on.
								String[] lines = linify(sb.toString());
								ArmaniBuildingError[] errors = p.getParseErrors().toArray(new ArmaniBuildingError[0]);
								int errorIndex = 0;
								for (int i = 0; i < lines.length;i++) {
									System.out.println(lines[i]);
									// The loop stops at the first error with no region or with a
									// line not equal to i. That error and every later one are held
									// back.
									while (errorIndex < errors.length &&
										     errors[errorIndex].getRegion() != null &&
										     errors[errorIndex].getRegion().getBeginLine() == i) {
										System.err.println(errors[errorIndex++].toString());
									}
								}
								// Flushes errors never matched to a line, such as ones without a
								// region or with a line past the last one.
								while (errorIndex < errors.length) {
									System.err.println(errors[errorIndex++].toString());
								}
								System.err.println("*******************************");
								continue;
							}
						} catch (Exception e) {
							System.out.println(originalFile);
							System.err.println("Tokenized parse failed for: " + f.getAbsolutePath());
							System.err.println("*******************************");
							e.printStackTrace();
							System.err.println("*******************************");
							continue;
						}
						

						// Counted once the generated text reparses without errors, even if the
						// rebuilt model later proves different.
						totalFilesSuccessfullyTokenized++;
						
						// This rebuild is not wrapped in its own try, so a failure here reaches
						// the general catch below and is reported as a tokenized parse failure.
						LPResource resource = new LPResource();
						tokenizedAcmeModel = new AcmeModel(resource, true);
						resource.setModel(tokenizedAcmeModel);
						acu.jjtAccept(BoundarySettingVisitor.instance(), null);
						AcmeBuilder visitor = new AcmeBuilder();
						visitor.setFeedbackStores(new RegionManager(), new LinkedList<>());
						acu.jjtAccept(visitor, tokenizedAcmeModel);

						try {
							// The original model is visited with the tokenized model as the
							// argument, and a difference surfaces as an AcmeVisitorException.
							acmeModel.visit(equalsVisitor, tokenizedAcmeModel);
						} catch (AcmeVisitorException e)  {
							System.out.println(originalFile);
							System.out.println(sb.toString());
							System.err.println("Tokenized stream was not equivalent to the original file");
							System.err.println("********************************");
							System.err.println(e.getMessage());
							
							try {
								acmeModel.visit(equalsVisitor, tokenizedAcmeModel);
							} catch (Exception e1) {
								e1.printStackTrace();
								continue;
							}
							
							continue;
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						
						// Reached only when the tokenized model matched the original.
						totalFilesSuccessfullyEquivalenced++;

					} catch (FileNotFoundException e) {
						System.out.println("File " + f.getAbsolutePath() + " does not exist.");
					} catch (Exception e) {
						System.out.println(originalFile);
						System.err.println("Tokenized parse failed for: " + f.getAbsolutePath());
						e.printStackTrace();
					} finally {
						// Runs on every path, including each continue, so the stream is closed and
						// both models are disposed before the next file.
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								// the file was only read
							}
						}
						if (acmeModel != null) {
							acmeModel.dispose();
						}
						if (tokenizedAcmeModel != null) {
							tokenizedAcmeModel.dispose();
						}
					}
				}
			}
		}
		// The four counters are cumulative stages: each one counts only files that passed every
		// earlier stage.
		System.out.println("Total files = " + totalFiles);
		System.out.println("Total files initially parsed = " + totalFilesInitiallyParsed);
		System.out.println("Total files successfully tokenized = " + totalFilesSuccessfullyTokenized);
		System.out.println("Total files successfully equivalenced = " + totalFilesSuccessfullyEquivalenced);
	}

	/**
	 * Families must match in count, then each family is looked up by name and its types are
	 * compared by name, class and structure. Systems follow, compared by count and then by name
	 * through elementInstancesEqual. The first difference throws, so reaching the end means true.
	 */
	private static boolean modelsEquivalent(AcmeModel m1, AcmeModel m2) throws Exception {
		if (m1.getFamilies().size() == m2.getFamilies().size()) {
			for (IAcmeFamily f1 : m1.getFamilies()) {
				IAcmeFamily f2 = m2.getFamily(f1.getName());
				if (f2 == null) {
					throw new Exception("no family " + f1.getName());
				}
				Set<? extends IAcmeType> f1Types = f1.getTypes();
				Set<? extends IAcmeType> f2Types = f2.getTypes();
				if (f1Types.size() != f2Types.size()) {
					throw new Exception(f1.getName() + " does not contain the same number of types");
				}
				for (IAcmeType t1 : f1Types) {
					IAcmeType t2 = f2.getType(t1.getName());
					// Exact runtime classes are compared, so two implementations of the same
					// interface count as different.
					if (t1.getClass() != t2.getClass()) {
						throw new Exception(t1.getName() + " is not the same");
					}
					if (t1 instanceof IAcmePropertyType) {
						IAcmePropertyType pt1 = (IAcmePropertyType) t1;
						IAcmePropertyType pt2 = (IAcmePropertyType) t2;
						if (!pt1.getTypeStructure().equals(pt2.getTypeStructure())) {
							throw new Exception(pt1.getQualifiedName() + " is not the same");
						}
					} else if (t1 instanceof IAcmeElementType) {
						IAcmeElementType et1 = (IAcmeElementType)t1;
						// Element types must agree on supertypes and also on their prototype
						// instances, which go through the full instance comparison.
						if (!superTypesEqual((IAcmeElementType)t1, (IAcmeElementType)t2)) {
							throw new Exception(t1.getName() + " does not have the same super types");
						}
						IAcmeElementType et2 = (IAcmeElementType)t2;
						IAcmeElementInstance et1Proto = et1.getPrototype();
						IAcmeElementInstance et2Proto = et2.getPrototype();
						if (!elementInstancesEqual(et1Proto, et2Proto)) {
							throw new Exception(t1.getName() + " does not have the same instance");
						}
					}
				}
			}
			if (m1.getSystems().size() == m2.getSystems().size()) {
				for (IAcmeSystem s1 : m1.getSystems()) {
					IAcmeSystem s2 = m2.getSystem(s1.getName());
					if (s2 == null) {
						throw new Exception(s1.getName() + " does not exist");
					}
					if (!elementInstancesEqual(s1, s2)) {
						throw new Exception(s1.getName() + " is not the same");
					}
				}
			} else {
				throw new Exception("Not the same number of systems");
			}
		} else {
			throw new Exception("Not the same number of families");
		}
		return true;
	}

	/**
	 * Every instance first passes shared checks: name, declared types, instantiated types,
	 * properties, design rules and representations. Then a branch picked by kind checks its
	 * children. The first matching instanceof branch wins, so the order of the branches decides
	 * how an object implementing several of these interfaces is compared.
	 */
	private static boolean elementInstancesEqual(IAcmeElementInstance e1, IAcmeElementInstance e2) throws Exception {
		if (!e1.getName().equals(e2.getName()) ||
				!declaredTypesEqual(e1, e2) ||
				!instantiatedTypesEqual(e1, e2) ||
				!propertiesEqual(e1, e2) ||
				!ruleListsEqual(e1, e2) ||
				!repsEqual(e1.getRepresentations(), e2.getRepresentations())) {
			// Most helpers throw on a difference, so this false comes mainly from propertiesEqual,
			// which returns false instead.
			return false;
		} else {
			if (e1 instanceof IAcmeComponent && e2 instanceof IAcmeComponent) {
				IAcmeComponent c2 = (IAcmeComponent)e2;
				IAcmeComponent c1 = (IAcmeComponent)e1;
				// Ports are matched by name after the counts agree. Each pair is compared
				// recursively, and a port missing from c2 throws.
				if (c2.getPorts().size() == c1.getPorts().size()) {
					for (IAcmePort p1 : c1.getPorts()) {
						IAcmePort p2 = c2.getPort(p1.getName());
						if (p2 == null) {
							throw new Exception(c1.getQualifiedName() + " does not have a port " + p1.getName());
						} else if (!elementInstancesEqual(p1, p2)) {
							throw new Exception(p1.getQualifiedName() + " is not the same");
						}
					}
					return true;
				} else {
					throw new Exception(c1.getQualifiedName() + " does not have the same number of ports");
				}
			} else	if (e1 instanceof IAcmePort && e2 instanceof IAcmePort) {
				// Ports and roles have no children, so passing the shared checks is enough.
				return true;
			} else if (e1 instanceof IAcmeRole && e2 instanceof IAcmeRole) {
				return true;
			} else if (e1 instanceof IAcmeGroup && e2 instanceof IAcmeGroup) {
				IAcmeGroup g2 = (IAcmeGroup)e2;
				IAcmeGroup g1 = (IAcmeGroup)e1;
				// Groups are compared only by member count, not by which members they hold.
				if (g2.getMembers().size() == g1.getMembers().size()) {
					return true;
				} else {
					throw new Exception(g1.getQualifiedName() + " does not have the same number of members");
				}
			} else if (e1 instanceof IAcmeGenericElementInstance && e2 instanceof IAcmeGenericElementInstance) {
				return true;
			} else if (e1 instanceof IAcmeConnector && e2 instanceof IAcmeConnector) {
				IAcmeConnector c2 = (IAcmeConnector)e2;
				IAcmeConnector c1 = (IAcmeConnector)e1;
				if (c2.getRoles().size() == c1.getRoles().size()) {
					for (IAcmeRole p1 : c1.getRoles()) {
						IAcmeRole p2 = c2.getRole(p1.getName());
						if (p2 == null) {
							throw new Exception(c1.getQualifiedName() + " does not have a role " + p1.getName());
						} else if (!elementInstancesEqual(p1, p2)) {
							throw new Exception(p1.getQualifiedName() + " is not the same");
						}
					}
					return true;
				} else {
					throw new Exception(c1.getQualifiedName() + " does not have the same number of roles");
				}
			} else if (e1 instanceof IAcmeSystem && e2 instanceof IAcmeSystem) {
				IAcmeSystem s2 = (IAcmeSystem)e2;
				IAcmeSystem s1 = (IAcmeSystem)e1;
				if (s1.getComponents().size() == s2.getComponents().size()) {
					for (IAcmeComponent c1 : s1.getComponents()) {
						IAcmeComponent c2 = s2.getComponent(c1.getName());
						if (c2 == null) {
							throw new Exception(s1.getQualifiedName() + " does not have a component " + c1.getName());
						} else if (!elementInstancesEqual(c1, c2)) {
							throw new Exception(c1.getQualifiedName() + " is not the same");
						}
					}
					if (s1.getConnectors().size() == s2.getConnectors().size()) {
						for (IAcmeConnector c1 : s1.getConnectors()) {
							IAcmeConnector c2 = s2.getConnector(c1.getName());
							if (c2 == null) {
								throw new Exception(s1.getQualifiedName() + " does not have a connector " + c1.getName());
							} else if (!elementInstancesEqual(c1, c2)) {
								throw new Exception(c1.getQualifiedName() + " is not the same");
							}
						}
						// Attachments are compared only by count.
						Set<? extends IAcmeAttachment> a1 = s1.getAttachments();
						if (a1.size() == s2.getAttachments().size()) {
							return true;
						} else {
							throw new Exception(s1.getQualifiedName() + " does not have the same number of attachments");
						}
					} else {
						throw new Exception(s1.getQualifiedName() + " does not have the same number of connectors");
					}
				} else {
					throw new Exception(s1.getQualifiedName() + " does not have the same number of components");
				}
			} else {
				// Reached when the two instances are of different kinds, for example a component
				// paired with a connector.
				throw new Exception(e1.getQualifiedName() + " does not have the structure");
			}
		}
	}

	/**
	 * Equal sizes plus each of e1's instantiated type names being instantiated by e2 means the two
	 * name sets are the same. For {A, B} against {A, C}, the check for B throws.
	 */
	private static boolean instantiatedTypesEqual(IAcmeElementInstance e1,
			IAcmeElementInstance e2) throws Exception {
		Set<IAcmeElementTypeRef> dt1 = e1.getInstantiatedTypes();
		if (dt1.size() == e2.getInstantiatedTypes().size()) {
			for (IAcmeElementTypeRef tr1 : dt1) {
				if (!e2.instantiatesType(tr1.getReferencedName())) {
					throw new Exception(e1.getQualifiedName() + " does not instantiate type " + tr1.getReferencedName());
				}
			}
		} else {
			throw new Exception(e1.getQualifiedName() + " does not have the same number of types");
		}
		
		return true;
	}

	/**
	 * Unlike the other set checks, supertypes are compared pairwise in each set's iteration order.
	 * The same names in a different order would throw.
	 */
	private static boolean superTypesEqual(IAcmeElementType t1, IAcmeElementType t2) throws Exception {
		Set<IAcmeElementTypeRef> st1 = t1.getSuperTypes();
		if (st1.size() == t2.getSuperTypes().size()) {
			Iterator<IAcmeElementTypeRef> i1 = st1.iterator();
			Iterator<IAcmeElementTypeRef> i2 = t2.getSuperTypes().iterator();
			while (i1.hasNext()) {
				IAcmeElementTypeRef r1 = i1.next();
				IAcmeElementTypeRef r2 = i2.next();
				if (!r1.getReferencedName().equals(r2.getReferencedName())) {
					throw new Exception(t1.getQualifiedName() + " does not have the supertype " + r1.getReferencedName());
				}
			}
		} else {
			throw new Exception(t1.getQualifiedName() + " does not have the same number of types");
		}
		return true;
	}

	private static boolean declaredTypesEqual(IAcmeElementInstance e1,
			IAcmeElementInstance e2) throws Exception {
		Set<IAcmeElementTypeRef> dt1 = e1.getDeclaredTypes();
		if (dt1.size() == e2.getDeclaredTypes().size()) {
			for (IAcmeElementTypeRef tr1 : dt1) {
				if (!e2.declaresType(tr1.getReferencedName())) {
					throw new Exception(e1.getQualifiedName() + " does not declare type " + tr1.getReferencedName());
				}
			}
		} else {
			throw new Exception(e1.getQualifiedName() + " does not have the same number of types");
		}
		return true;
	}

	private static boolean repsEqual(
			Set<? extends IAcmeRepresentation> representations,
			Set<? extends IAcmeRepresentation> representations2) {
		return true;
	}

	/**
	 * Rules are matched by name and then by rule type. The types are compared with !=, which
	 * checks identity.
	 */
	private static boolean ruleListsEqual(IAcmeElementInstance e1,
			IAcmeElementInstance e2) throws Exception {
		Set<IAcmeDesignRule> e1Rules = e1.getDesignRules();
		if (e1Rules.size() == e2.getDesignRules().size()) {
			for (IAcmeDesignRule r1 : e1Rules) {
				IAcmeDesignRule r2 = e2.getDesignRule(r1.getName());
				if (r2 == null) {
					throw new Exception(e1.getQualifiedName() + " does not have a rule " + r1.getName());
				} else {
					if (r1.getDesignRuleType() != r2.getDesignRuleType()) {
						throw new Exception(e1.getQualifiedName() + " does not have the same rule " + r1.getName());
					}
				}
			}
		} else {
			throw new Exception(e1.getQualifiedName() + " does not have the same number of rules");
		}
		
		return true;
	}

	/**
	 * Properties are matched by name, then by type and value, then their nested properties are
	 * compared recursively. A missing property throws, while any other difference returns false.
	 */
	private static boolean propertiesEqual(IAcmePropertyBearer e1, IAcmePropertyBearer e2) throws Exception {
		if (e1.getProperties().size() == e2.getProperties().size()) {
			for (IAcmeProperty p1 : e1.getProperties()) {
				IAcmeProperty p2 = e2.getProperty(p1.getName());
				if (p2 == null) {
					throw new Exception("No property " + p1.getName());
				} else {
					// The two null clauses together require both values to be null or both
					// non-null. If p1's value is null and p2's is not, the first clause is false.
					// When both are null, the equals clause is skipped.
					if (p1.getType().equals(p2.getType()) &&
							(p1.getValue() != null || p2.getValue() == null) &&
							(p2.getValue() != null || p1.getValue() == null) &&
							(p1.getValue() == null || p1.getValue().equals(p2.getValue())) &&
							propertiesEqual(p1, p2)) {
						
					} else {
						return false;
					}
				}
			}
		} else {
			return false;
		}
		return true;
	}
	

	private static String[] linify(String string) {
		// String.split drops trailing empty strings, so blank lines at the end of the text produce
		// no entries, and a "\r" before each "\n" stays on its line.
		return string.split("\n");
	}

	/**
	 * Walks the next links from t until null, pushing every token into one shared buffer that the
	 * caller turns into the text to reparse.
	 */
	private static StringBuffer outputTokens(Token t) {
		StringBuffer docContents = new StringBuffer("");
		TokenOutputter to = new TokenOutputter(docContents);

		for (; t!=null; t = t.next) {
			to.pushToken(t, false);
		}
		return docContents;
	}
}
