/*
 * Reads two test resources through InputStreamResourcesService with each codec and checks what the
 * same text turns into: raw CSV rows, rows keyed by a column, key-value maps, lists of doubles,
 * per-cluster coefficients, Fisher discriminant coefficients and per-cluster value tables. Each
 * read builds a new service, so the tests share no decoded state. A missing resource must fail
 * with a ResourceServiceException whose message names the path.
 */
package zallavo.IDTE.studi2015.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import zallavo.IDTE.studi2015.resources.caricamento.generici.CaricatoreClusterListaDoubleCsvV1;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.aggi.immc.diretto.CoeffIMMCCodec;
import zallavo.IDTE.studi2015.resources.codecs.aggi.immc.diretto.CoeffIMMCCodecV2;
import zallavo.IDTE.studi2015.resources.codecs.analdisc.fisher.DisCoeffCodec;
import zallavo.IDTE.studi2015.resources.codecs.analdisc.fisher.DisCoeffResult;
import zallavo.IDTE.studi2015.resources.codecs.generici.BasicCsvCodec;
import zallavo.IDTE.studi2015.resources.codecs.generici.BasicCsvConChiaveCodec;
import zallavo.IDTE.studi2015.resources.codecs.generici.Valore;
import zallavo.IDTE.studi2015.resources.codecs.generici.chiavevalore.ChiaveValoreCodec;
import zallavo.IDTE.studi2015.resources.codecs.generici.chiavevalore.ListaDoubleCodec;
import zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori.ClusterListaDoubleCsvCodec;
import zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori.ClusterListaDoubleCsvResult;
import zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori.CodiceStudioClusterListaDoubleCsvCodec;

public class InputStreamResourcesServiceTest {

	private static final String VALORI = "/prova/valori.txt";
	private static final String DISCOEFF = "/prova/discoeff.txt";

	/**
	 * The codec fixes the result type R, so one file can be decoded into many shapes.
	 */
	private static <R> R leggi(String nome, ResourceCodec<R, InputStream> codec) throws ResourceServiceException {
		return new InputStreamResourcesService<R>().getResource(nome, codec);
	}

	@Test
	public void codecGenerici() throws ResourceServiceException {
		// Cells stay text: row 1 keeps "0,25" with its decimal comma.
		List<List<String>> csv = leggi(VALORI, new BasicCsvCodec(";"));
		assertEquals(Arrays.asList("2", "0,25", "-3"), csv.get(1));
		// The key cell is left out of the row: key "1" maps to the remaining "1,5" and "2.5".
		Map<String, List<String>> conChiave = leggi(VALORI, new BasicCsvConChiaveCodec(";", 0));
		assertEquals(Arrays.asList("1,5", "2.5"), conChiave.get("1"));
		// Key from column 0, value from column 2: the row keyed "2" gives "-3".
		Map<String, String> chiaveValore = leggi(VALORI, new ChiaveValoreCodec(";", 0, 2));
		assertEquals("-3", chiaveValore.get("2"));
		// Parsing column 1 as doubles accepts the decimal comma: "1,5" and "0,25" become 1.5 and
		// 0.25.
		assertEquals(Arrays.asList(1.5, 0.25), leggi(VALORI, new ListaDoubleCodec(";", 1)));
	}

	@Test
	public void codecDeiCoefficienti() throws ResourceServiceException {
		// Gives the same list as ListaDoubleCodec on column 1.
		assertEquals(Arrays.asList(1.5, 0.25), leggi(VALORI, new CoeffIMMCCodec()));
		// The V2 codec keys each value by the cluster number in column 0.
		Map<Integer, Double> perCluster = leggi(VALORI, new CoeffIMMCCodecV2());
		assertEquals(0.25, perCluster.get(2), 0);

		// Each entry is one cluster, with an intercept and a list of Fisher coefficients, each
		// read through getValore.
		List<DisCoeffResult> disCoeff = leggi(DISCOEFF, new DisCoeffCodec());
		assertEquals(2, disCoeff.size());
		assertEquals(2, disCoeff.get(1).getCluster());
		assertEquals(-1, disCoeff.get(1).getIntercetta().getValore(), 0);
		assertEquals(2.4, disCoeff.get(0).getListaCoefficientiFisher().get(1).getValore(), 0);
	}

	@Test
	public void tabelleDiValoriPerCluster() throws Exception {
		List<ClusterListaDoubleCsvResult> v2 = new CaricatoreClusterListaDoubleCsvV1(VALORI,
				new ClusterListaDoubleCsvCodec(";")).carica();
		assertEquals(2, v2.get(1).getCluster());
		// List items are not typed as Valore, hence the cast.
		assertEquals(-3, ((Valore) v2.get(1).getListaValori().get(1)).getValore(), 0);
		List<ClusterListaDoubleCsvResult> classico = new CaricatoreClusterListaDoubleCsvV1(DISCOEFF,
				new CodiceStudioClusterListaDoubleCsvCodec(";")).carica();
		assertEquals(2, classico.size());
		assertEquals(0.5, ((Valore) classico.get(0).getListaValori().get(0)).getValore(), 0);
	}

	@Test
	public void risorsaAssente() {
		try {
			leggi("/prova/assente.txt", new BasicCsvCodec(";"));
			fail();
		} catch (ResourceServiceException e) {
			assertEquals("Impossibile ottenere nel resource service l'input stream per la risorsa /prova/assente.txt",
					e.getMessage());
		}
	}
}
