/*
 * Builds text formulas over field codes such as A00101 and turns them into numbers with calcola,
 * inherited from Formule, against a position Hashtable. There is one shared instance, obtained
 * through getInstance. It keeps a weighting factor both as text and as a double. Every weighted
 * piece of formula embeds that text, so the keyed formula table is rebuilt whenever the factor
 * changes. Getters map a numeric mattone id to the field codes of each staff category, and the
 * builder methods join those pieces with + and -. The calcola methods then pass either a built
 * formula or a stored key, together with posizione, to calcola and adjust the number it returns.
 */
package zallavo.IDTE.studi2015.motore.common;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

import java.util.Hashtable;

/**
 * 
 * Singleton
 * 
 */
public class NumeroAddetti extends Formule implements GericoConstants 
{
	/**
	 * The single shared instance. It is created lazily inside the synchronized getInstance, which
	 * is the only place the private constructor is called.
	 */
	private static NumeroAddetti instance = null;
	/**
	 * Weighting factor as text, with a comma in place of the decimal point: 0.5 is stored as
	 * "0,5". It is appended after "*" to every weighted formula piece, and getInstance compares it
	 * to detect a changed factor.
	 */
	private String pondCampi;
	/**
	 * Same factor as a double, read by calcolaProfessionisti to widen the cap on the setti value.
	 * The first getInstance call sets it, so it is never null on an instance a caller holds.
	 */
	private Double pondCampiDouble;
	
	/**
	 * Numeric ids of the mattone groups that the getters switch on. They are final and initialised
	 * with constants, so Java treats them as constant variables and accepts them as case labels
	 * even though they are instance fields. Each value must stay distinct, since duplicate case
	 * labels do not compile.
	 */
	public final int MATTONE_A01  = 1 ;
	public final int MATTONE_A02  = 2 ;
	public final int MATTONE_A03  = 3 ;
	public final int MATTONE_A04  = 4 ;
	public final int MATTONE_A05  = 5 ;
	public final int MATTONE_A06  = 6 ;
	public final int MATTONE_A07  = 7 ;
	public final int MATTONE_A08  = 8 ;
	public final int MATTONE_A09  = 9 ;
	public final int MATTONE_SG93U  = 10 ;
	public final int MATTONE_TG82U  = 11 ;
	public final int MATTONE_PERSONALE_16  = 12 ;
	public final int MATTONE_SM80U  = 13 ;
	public final int MATTONE_TG73A = 14;
	public final int MATTONE_TG93U = 15;
	public final int MATTONE_A12 = 16;
	public final int MATTONE_A10 = 17;
	public final int MATTONE_UG53U = 18;
	public final int MATTONE_A13 = 19;
	public final int MATTONE_UG82U = 20;
	public final int MATTONE_A14 = 21;
	public final int MATTONE_A16 = 22;
	public final int MATTONE_A17 = 23;
	public final int MATTONE_A11 = 24;
	public final int MATTONE_UG93U = 25;
	public final int MATTONE_UG94U = 26;

	
	///CAMPI CHE CONTENGONO INFORMAZIONI DEL TIPO SE LA FORMULA RICHIEDE PER LA PERSONA FISICA O NO
	public boolean PF = true;
	/**
	 * PF and PNF are passed as the pf argument. PF selects the branch that starts with the
	 * weighted one and counts relatives' percentages. PNF selects the branch with partners and
	 * non-partner admissions. Neither field is final, so a write to them changes what later
	 * caricaHtFormule builds store.
	 */
	public boolean PNF = false;
	
	///CAMPI CHE CONTENGONO UNA CHIAVE DELLA HASHTABLE DOVE CI SONO LE FORMULE RICHIESTE
	public final Integer FORMULA_1 = new Integer( 1 );
	/**
	 * Keys of htFormule. Any Integer with an equal value finds the same entry, because Hashtable
	 * compares keys with equals and hashCode.
	 */
	public final Integer FORMULA_2 = new Integer( 2 );
	public final Integer FORMULA_3 = new Integer( 3 );
	public final Integer FORMULA_4 = new Integer( 4 );
	public final Integer FORMULA_5 = new Integer( 5 );
	public final Integer FORMULA_6 = new Integer( 6 );
	public final Integer FORMULA_7 = new Integer( 7 );
	public final Integer FORMULA_8 = new Integer( 8 );
	public final Integer FORMULA_9 = new Integer( 9 );
	public final Integer FORMULA_10 = new Integer( 10 );
	public final Integer FORMULA_11 = new Integer( 11 );
	public final Integer FORMULA_12 = new Integer( 12 );
	public final Integer FORMULA_13 = new Integer( 13 );
	public final Integer FORMULA_14 = new Integer( 14 );
	public final Integer FORMULA_15 = new Integer( 15 );
	public final Integer FORMULA_16 = new Integer( 16 );
	public final Integer FORMULA_17 = new Integer( 17 );
	public final Integer FORMULA_18 = new Integer( 18 );
	public final Integer FORMULA_19 = new Integer( 19 );
	public final Integer FORMULA_20 = new Integer( 20 );
	public final Integer FORMULA_21 = new Integer( 21 );
	public final Integer FORMULA_22 = new Integer( 22 );
	public final Integer FORMULA_23 = new Integer( 23 );
	public final Integer FORMULA_24 = new Integer( 24 );
	public final Integer FORMULA_25 = new Integer( 25 );
	public final Integer FORMULA_26 = new Integer( 26 );
	public final Integer FORMULA_27 = new Integer( 27 );
	public final Integer FORMULA_28 = new Integer( 28 );
	public final Integer FORMULA_29 = new Integer( 29 );
	public final Integer FORMULA_30 = new Integer( 30 );
	public final Integer FORMULA_31 = new Integer( 31 );
	public final Integer FORMULA_32 = new Integer( 32 );
	public final Integer FORMULA_33 = new Integer( 33 );
	public final Integer FORMULA_34 = new Integer( 34 );
	public final Integer FORMULA_35 = new Integer( 35 );
	public final Integer FORMULA_36 = new Integer(36);
	public final Integer FORMULA_37 = new Integer(37);
	public final Integer FORMULA_38 = new Integer( 38 );
	public final Integer FORMULA_39 = new Integer(39);
	public final Integer FORMULA_40 = new Integer( 40 );
	public final Integer FORMULA_41 = new Integer(41);
	public final Integer FORMULA_42 = new Integer( 42 );
	public final Integer FORMULA_43 = new Integer(43);
	public final Integer FORMULA_44 = new Integer(44);
	public final Integer FORMULA_45 = new Integer(45);
	public final Integer FORMULA_46 = new Integer(46);
	public final Integer FORMULA_47 = new Integer(47);

	/**
	 * No keys 48 or 49 are declared or stored, so getFormula returns null for those values.
	 */
	public final Integer FORMULA_50 = new Integer( 50 );
	public final Integer FORMULA_51 = new Integer(51);

	public final Integer FORMULA_52 = new Integer(52);
	public final Integer FORMULA_53 = new Integer(53);
	public final Integer FORMULA_54 = new Integer(54);
	public final Integer FORMULA_55 = new Integer(55);
	public final Integer FORMULA_56 = new Integer(56);
	public final Integer FORMULA_57 = new Integer( 57 );
	public final Integer FORMULA_58 = new Integer( 58 );
	public final Integer FORMULA_59 = new Integer( 59 );
	public final Integer FORMULA_60 = new Integer( 60 );
	public final Integer FORMULA_61 = new Integer( 61 );
	public final Integer FORMULA_62 = new Integer( 62 );
	public final Integer FORMULA_63 = new Integer( 63 );
	public final Integer FORMULA_64 = new Integer( 64 );
	public final Integer FORMULA_65 = new Integer( 65 );
	public final Integer FORMULA_66 = new Integer( 66 );
	public final Integer FORMULA_67 = new Integer( 67 );
	public final Integer FORMULA_68 = new Integer( 68 );
	public final Integer FORMULA_69 = new Integer( 69 );
	public final Integer FORMULA_70 = new Integer( 70 );
	public final Integer FORMULA_71 = new Integer(71);
	public final Integer FORMULA_72 = new Integer(72);
	public final Integer FORMULA_73 = new Integer(73);
	public final Integer FORMULA_74 = new Integer(74);
	public final Integer FORMULA_75 = new Integer(75);
	public final Integer FORMULA_76 = new Integer( 76 );
	public final Integer FORMULA_77 = new Integer( 77 );
	public final Integer FORMULA_78 = new Integer(78);
	public final Integer FORMULA_79 = new Integer(79);
	public final Integer FORMULA_80 = new Integer(80);
	public final Integer FORMULA_81 = new Integer(81);
	public final Integer FORMULA_82 = new Integer( 82 );
	public final Integer FORMULA_83 = new Integer( 83 );
	public final Integer FORMULA_84 = new Integer( 84 );
	public final Integer FORMULA_85 = new Integer( 85 );
	public final Integer FORMULA_86 = new Integer( 86 );
	public final Integer FORMULA_87 = new Integer( 87 );
	public final Integer FORMULA_88 = new Integer( 88 );
	public final Integer FORMULA_89 = new Integer( 89 );
	public final Integer FORMULA_90 = new Integer( 90 );
	public final Integer FORMULA_91 = new Integer( 91 );
	public final Integer FORMULA_92 = new Integer( 92 );
	public final Integer FORMULA_93 = new Integer( 93 );
	public final Integer FORMULA_94 = new Integer( 94 );
	public final Integer FORMULA_95 = new Integer( 95 );
	public final Integer FORMULA_96 = new Integer( 96 );
	public final Integer FORMULA_97 = new Integer( 97 );
	public final Integer FORMULA_98 = new Integer( 98 );
	public final Integer FORMULA_99 = new Integer( 99 );
	public final Integer FORMULA_100 = new Integer( 100 );
	public final Integer FORMULA_101 = new Integer( 101 );
	public final Integer FORMULA_102 = new Integer( 102 );
	public final Integer FORMULA_103 = new Integer( 103 );
	public final Integer FORMULA_104 = new Integer( 104 );
	public final Integer FORMULA_105 = new Integer( 105 );
	public final Integer FORMULA_106 = new Integer( 106 );
	public final Integer FORMULA_107 = new Integer( 107 );
	public final Integer FORMULA_108 = new Integer( 108 );
	public final Integer FORMULA_109 = new Integer( 109 );
	public final Integer FORMULA_110 = new Integer( 110 );
	public final Integer FORMULA_111 = new Integer( 111 );
	public final Integer FORMULA_112 = new Integer( 112 );
	public final Integer FORMULA_113 = new Integer( 113 );
	public final Integer FORMULA_114 = new Integer( 114 );
	public final Integer FORMULA_115 = new Integer( 115 );
	public final Integer FORMULA_116 = new Integer( 116 );
	public final Integer FORMULA_117 = new Integer( 117 );
	public final Integer FORMULA_118 = new Integer( 118 );
	public final Integer FORMULA_119 = new Integer( 119 );
	public final Integer FORMULA_120 = new Integer( 120 );
	public final Integer FORMULA_121 = new Integer( 121 );
	public final Integer FORMULA_122 = new Integer( 122 );
	public final Integer FORMULA_123 = new Integer( 123 );
	public final Integer FORMULA_124 = new Integer( 124 );
	public final Integer FORMULA_125 = new Integer( 125 );
	public final Integer FORMULA_126 = new Integer( 126 );
	public final Integer FORMULA_127 = new Integer( 127 );
	public final Integer FORMULA_128 = new Integer( 128 );
	public final Integer FORMULA_129 = new Integer( 129 );
	public final Integer FORMULA_130 = new Integer( 130 );
	public final Integer FORMULA_131 = new Integer( 131 );
	public final Integer FORMULA_132 = new Integer( 132 );
	public final Integer FORMULA_133 = new Integer( 133 );
	public final Integer FORMULA_134 = new Integer( 134 );
	public final Integer FORMULA_135 = new Integer( 135 );
	public final Integer FORMULA_136 = new Integer( 136 );
	public final Integer FORMULA_137 = new Integer( 137 );
	public final Integer FORMULA_138 = new Integer( 138 );


	/*
	 * Costruttore
	 */
	private NumeroAddetti()
	{
		
	}
	
	/**
	 * Questo metodo restituisce l'istanza singleton. Se ci sono formule da
	 * aggiornare vengono anche reinizializzate.
	 * 
	 * @param pondCampi
	 *            Peso di ponderazione dei campi
	 */
	public synchronized static NumeroAddetti getInstance(double pondCampi)
	{
		// The method is synchronized on the class, so two first callers cannot create two
		// instances.
		if (instance == null)
		{
			instance = new NumeroAddetti();
		}

		// Memorizzo la stringa per evitare sempre di fare la conversione
		String pondS = String.valueOf(pondCampi).replace('.', ',');
		// The table is rebuilt only when the new factor text differs from the stored one. On the
		// first call pondCampi is null, so the table is built at least once. Moving from 1.0 to
		// 2.0 compares "1,0" with "2,0" and triggers a rebuild.
		if (instance.pondCampi == null || !instance.pondCampi.equalsIgnoreCase(pondS))
		{
			// Both stored forms of the factor must be updated before caricaHtFormule runs, because
			// every weighted getter reads pondCampi while the table is being filled.
			instance.pondCampi = pondS;
			instance.pondCampiDouble = new Double(pondCampi);
			// The rebuild happens on the shared instance. Any caller still holding the instance
			// from an earlier call with another factor sees formulas carrying the new factor.
			instance.caricaHtFormule();
		}

		return instance;
	}
	
	
	/**
	 * Fills a new Hashtable, assigned to htFormule from Formule, with one formula string per
	 * FORMULA key. Each string is assembled from the builders and getters below or written out
	 * literally. The weighted pieces embed pondCampi, so the table reflects the factor current at
	 * build time. Each key is put exactly once.
	 */
	protected void caricaHtFormule()
	{
		// The table is replaced rather than cleared, so no entry built with the previous factor
		// can survive a rebuild.
		this.htFormule = new Hashtable();
		this.htFormule.put(this.FORMULA_1, formulaGenerale(MATTONE_A01,PF));
		this.htFormule.put(this.FORMULA_2, formulaGenerale(MATTONE_A02,PF));
		this.htFormule.put(this.FORMULA_3, formulaGenerale(MATTONE_A03,PF));
		this.htFormule.put(this.FORMULA_4, formulaGenerale(MATTONE_A04,PF));
		this.htFormule.put(this.FORMULA_5, formulaGenerale(MATTONE_A06,PF));
		this.htFormule.put(this.FORMULA_6, formulaGenerale(MATTONE_A01,PNF));
		this.htFormule.put(this.FORMULA_7, formulaGenerale(MATTONE_A02,PNF));
		this.htFormule.put(this.FORMULA_8, formulaGenerale(MATTONE_A03,PNF));
		this.htFormule.put(this.FORMULA_9, formulaGenerale(MATTONE_A04,PNF));
		this.htFormule.put(this.FORMULA_10, formulaGenerale(MATTONE_A06,PNF));
		this.htFormule.put(this.FORMULA_11, formulaSenzaPercentuali(MATTONE_A06,PF));
		this.htFormule.put(this.FORMULA_12, formulaSenzaPercentuali(MATTONE_A06,PNF));
		this.htFormule.put(this.FORMULA_13, formulaSenzaPercentuali(MATTONE_A03,PF));
		this.htFormule.put(this.FORMULA_14, formulaSenzaPercentuali(MATTONE_A03,PNF));
		// Only the employee piece, with no weighted one in front. For MATTONE_A05 this is
		// "(A00101+A00201)/312".
		this.htFormule.put(this.FORMULA_15, getDipendenti(MATTONE_A05));
		this.htFormule.put(this.FORMULA_16, formulaSenzaPercentuali(MATTONE_SG93U,PF));
		this.htFormule.put(this.FORMULA_17, formulaSenzaPercentuali(MATTONE_A02, PF));
		this.htFormule.put(this.FORMULA_18, formulaSenzaPercentuali(MATTONE_A02, PNF));
		this.htFormule.put(this.FORMULA_19, formulaSenzaPercentuali(MATTONE_PERSONALE_16, PF));
		this.htFormule.put(this.FORMULA_20, formulaSenzaPercentuali(MATTONE_PERSONALE_16, PNF));
		this.htFormule.put(this.FORMULA_21, getDipendenti(MATTONE_PERSONALE_16));
		this.htFormule.put(this.FORMULA_22, getDipendenti(MATTONE_SG93U));
		// Weighted one plus employees. With factor "1,0" and A06 this reads
		// "1*1,0+(A00101+A00201)/312".
		this.htFormule.put(this.FORMULA_23, this.getUnoIniziale()+"+"+getDipendenti(MATTONE_A06));
		this.htFormule.put(this.FORMULA_24, getDipendenti(MATTONE_A06)+"+"+this.getSociOAssociati(MATTONE_A06));
		// Appends "-A01901/312" after the general A08 formula, so suspension days reduce the total
		// by days divided by 312. For example, 156 days take off 0.5.
		this.htFormule.put(this.FORMULA_25, formulaGenerale(MATTONE_A08,PF)+"-"+this.getGiornateSospensione(MATTONE_A08));
		this.htFormule.put(this.FORMULA_26, formulaGenerale(MATTONE_A08,PNF)+"-"+this.getGiornateSospensione(MATTONE_A08));
		this.htFormule.put(this.FORMULA_27, formulaSenzaPercentuali(MATTONE_SG93U,PNF));
		this.htFormule.put(this.FORMULA_28, formulaSenzaPercentuali(MATTONE_SM80U,PF));
		this.htFormule.put(this.FORMULA_29, formulaSenzaPercentuali(MATTONE_SM80U,PNF));
		this.htFormule.put(this.FORMULA_30, formulaGenerale(MATTONE_TG73A,PF));
		this.htFormule.put(this.FORMULA_31, formulaGenerale(MATTONE_TG73A,PNF));
		// formulaGeneraleAD adds the unweighted collaborators of getCoCoCoDiversi, which
		// formulaGenerale leaves out.
		this.htFormule.put(this.FORMULA_32, formulaGeneraleAD(MATTONE_A07,PF));
		this.htFormule.put(this.FORMULA_33, formulaGeneraleAD(MATTONE_A07,PNF));
		this.htFormule.put(this.FORMULA_34, formulaGenerale(MATTONE_TG93U,PF));
		this.htFormule.put(this.FORMULA_35, formulaGenerale(MATTONE_TG93U,PNF));
		// Employees plus weighted collaborators only. No relatives, associates or partners are
		// included.
		this.htFormule.put(this.FORMULA_36, getDipendenti(MATTONE_TG93U)+"+"+this.getCoCoCoPrevImp(MATTONE_TG93U));
		this.htFormule.put(this.FORMULA_37, formulaGeneraleAD(MATTONE_A07,PF)+"-"+this.getGiornateSospensione(MATTONE_A07));
		this.htFormule.put(this.FORMULA_38, formulaGeneraleAD(MATTONE_A07,PNF)+"-"+this.getGiornateSospensione(MATTONE_A07));
		// Sums the weighted one, relatives' percentage, other relatives and associates for A07:
		// "1*w+A01102/100+A01202/100+(A01302+A01402)/100", where w is the factor text.
		this.htFormule.put(this.FORMULA_39, this.getUnoIniziale()+"+"+this.getCoFamiliari(MATTONE_A07)+"+"+this.getFamiliariDiversi(MATTONE_A07)+"+"+this.getAssociati(MATTONE_A07));
		this.htFormule.put(this.FORMULA_40, this.getFamiliariDiversi(MATTONE_A07)+"+"+this.getAssociati(MATTONE_A07)+"+"+this.getSoci(MATTONE_A07)+"+"+this.getAmmNonSoci(MATTONE_A07));
		// The weighted one minus the A07 employees, with suspension days added back:
		// "1*w-(A00101+...+A00801)/312+A01801/312". The minus binds only to the parenthesised
		// employee term.
		this.htFormule.put(this.FORMULA_41, this.getUnoIniziale()+"-"+this.getDipendenti(MATTONE_A07)+"+"+this.getGiornateSospensione(MATTONE_A07));
		this.htFormule.put(this.FORMULA_42, formulaGenerale(MATTONE_A07,PF)+"-"+this.getGiornateSospensione(MATTONE_A07));
		this.htFormule.put(this.FORMULA_43, formulaGenerale(MATTONE_A07,PNF)+"-"+this.getGiornateSospensione(MATTONE_A07));
		this.htFormule.put(this.FORMULA_44, this.getUnoIniziale()+"-"+this.getDipendenti(MATTONE_A01));
		this.htFormule.put(this.FORMULA_45, this.getUnoIniziale()+"+"+this.getCoFamiliari(MATTONE_A06)+"+"+this.getFamiliariDiversi(MATTONE_A06)+"+"+this.getAssociati(MATTONE_A06));
		this.htFormule.put(this.FORMULA_46, this.getFamiliariDiversi(MATTONE_A06)+"+"+this.getAssociati(MATTONE_A06)+"+"+this.getSoci(MATTONE_A06)+"+"+this.getAmmNonSoci(MATTONE_A06));
		this.htFormule.put(this.FORMULA_47, this.getUnoIniziale()+"-"+this.getDipendenti(MATTONE_A06));
		// Keys 50 and 51 take PNF then PF, the reverse of the PF-first order used by most pairs.
		this.htFormule.put(this.FORMULA_50, formulaGeneraleAD(MATTONE_A02,PNF));
		this.htFormule.put(this.FORMULA_51, formulaGeneraleAD(MATTONE_A02,PF));
		this.htFormule.put(this.FORMULA_52, formulaGenerale(MATTONE_A08,PF));
		this.htFormule.put(this.FORMULA_53, formulaGenerale(MATTONE_A08,PNF));
		this.htFormule.put(this.FORMULA_54, formulaGenerale(MATTONE_TG82U,PF));
		this.htFormule.put(this.FORMULA_55, getDipendenti(MATTONE_TG82U));
		this.htFormule.put(this.FORMULA_56, formulaGenerale(MATTONE_TG82U,PNF));
		this.htFormule.put(this.FORMULA_57, formulaGeneraleAD(MATTONE_A09,PF)+"-"+this.getGiornateSospensione(MATTONE_A09));
		this.htFormule.put(this.FORMULA_58, formulaGeneraleAD(MATTONE_A09,PNF)+"-"+this.getGiornateSospensione(MATTONE_A09));
		this.htFormule.put(this.FORMULA_59, formulaGeneraleAD(MATTONE_A03,PF));
		this.htFormule.put(this.FORMULA_60, formulaGeneraleAD(MATTONE_A03,PNF));
		this.htFormule.put(this.FORMULA_61, formulaGenerale(MATTONE_A09,PF)+"-"+this.getGiornateSospensione(MATTONE_A09));
		this.htFormule.put(this.FORMULA_62, formulaGenerale(MATTONE_A09,PNF)+"-"+this.getGiornateSospensione(MATTONE_A09));
		this.htFormule.put(this.FORMULA_63, getDipendenti(MATTONE_A04)+"+"+this.getCoCoCoPrevImp(MATTONE_A04));
		this.htFormule.put(this.FORMULA_64, getDipendenti(MATTONE_A04));
		this.htFormule.put(this.FORMULA_65, formulaGenerale(MATTONE_PERSONALE_16, PF));
		this.htFormule.put(this.FORMULA_66, formulaGenerale(MATTONE_PERSONALE_16, PNF));
		this.htFormule.put(this.FORMULA_67, getDipendenti(MATTONE_PERSONALE_16)+"+"+this.getCoCoCoPrevImp(MATTONE_PERSONALE_16));
		this.htFormule.put(this.FORMULA_68, this.getCoFamiliari(MATTONE_A03)+"+"+this.getFamiliariDiversi(MATTONE_A03)+"+"+this.getAssociati(MATTONE_A03));
		this.htFormule.put(this.FORMULA_69, this.getAssociati(MATTONE_A03));
		this.htFormule.put(this.FORMULA_70, this.getCoFamiliari(MATTONE_A03)+"+"+this.getFamiliariDiversi(MATTONE_A03));
		this.htFormule.put(this.FORMULA_71, this.getCoFamiliari(MATTONE_A03)+"+"+this.getFamiliariDiversi(MATTONE_A03)+"+"+this.getAssociati(MATTONE_A03));
		this.htFormule.put(this.FORMULA_72, getDipendenti(MATTONE_A06));
		this.htFormule.put(this.FORMULA_73, getDipendenti(MATTONE_A06)+"+"+this.getCoCoCoPrevImp(MATTONE_A06));
		this.htFormule.put(this.FORMULA_74, getDipendenti(MATTONE_PERSONALE_16)+"+"+this.getCoCoCoPrevImp(MATTONE_PERSONALE_16));
		this.htFormule.put(this.FORMULA_75, this.getUnoIniziale()+"+"+this.getCoFamiliari(MATTONE_A08)+"+"+this.getFamiliariDiversi(MATTONE_A08)+"+"+this.getAssociati(MATTONE_A08));
		this.htFormule.put(this.FORMULA_76, this.getFamiliariDiversi(MATTONE_A08)+"+"+this.getAssociati(MATTONE_A08)+"+"+this.getSoci(MATTONE_A08)+"+"+this.getAmmNonSoci(MATTONE_A08));
		this.htFormule.put(this.FORMULA_77, this.getUnoIniziale()+"-"+this.getDipendenti(MATTONE_A08));
		this.htFormule.put(this.FORMULA_78, this.getUnoIniziale()+"+"+this.getCoFamiliari(MATTONE_A04)+"+"+this.getFamiliariDiversi(MATTONE_A04)+"+"+this.getAssociati(MATTONE_A04));
		this.htFormule.put(this.FORMULA_79, this.getFamiliariDiversi(MATTONE_A04)+"+"+this.getAssociati(MATTONE_A04)+"+"+this.getSoci(MATTONE_A04)+"+"+this.getAmmNonSoci(MATTONE_A04));
		this.htFormule.put(this.FORMULA_80, this.getUnoIniziale()+"-"+this.getDipendenti(MATTONE_A04));
		// Literal form of one minus the nine A02/A08 employee fields divided by 312. A01901 is
		// subtracted inside the parentheses, so those days raise the result rather than lower it.
		this.htFormule.put(this.FORMULA_81, this.getUnoIniziale()+"-(A00101+A00201+A00301+A00401+A00501+A00601+A00701+A00801+A00901-A01901)/312");
		this.htFormule.put(this.FORMULA_82, this.getUnoIniziale()+"+"+this.getCoFamiliari(MATTONE_PERSONALE_16)+"+"+this.getFamiliariDiversi(MATTONE_PERSONALE_16)+"+"+this.getAssociati(MATTONE_PERSONALE_16));
		this.htFormule.put(this.FORMULA_83, this.getFamiliariDiversi(MATTONE_PERSONALE_16)+"+"+this.getAssociati(MATTONE_PERSONALE_16)+"+"+this.getSoci(MATTONE_PERSONALE_16)+"+"+this.getAmmNonSoci(MATTONE_PERSONALE_16));
		this.htFormule.put(this.FORMULA_84, this.getUnoIniziale()+"-"+this.getDipendenti(MATTONE_PERSONALE_16));
		this.htFormule.put(this.FORMULA_85, formulaGenerale(MATTONE_A05,PF));
		// Literal strings such as this one carry no "*" factor, so they read the same after every
		// rebuild.
		this.htFormule.put(this.FORMULA_86, "A00801 + A00901 + A01001 + A01101 +  A01201");
		this.htFormule.put(this.FORMULA_87, "1+ A00701 + A00801 + A00901 + A01001");
		// Employees of A08 minus the suspension days looked up for A16, which is "A01801/312".
		this.htFormule.put(this.FORMULA_88, this.getDipendenti(MATTONE_A08)+"-"+this.getGiornateSospensione(MATTONE_A16));
		this.htFormule.put(this.FORMULA_89, this.getFamiliariDiversi(MATTONE_A07)+"+"+this.getAssociati(MATTONE_A07));
		// Partners' percentage minus the weighted one, for example "(A01502+A01602)/100-1*w".
		this.htFormule.put(this.FORMULA_90, this.getSoci(MATTONE_A07)+"-"+this.getUnoIniziale());
		this.htFormule.put(this.FORMULA_91, this.getFamiliariDiversi(MATTONE_A06)+"+"+this.getAssociati(MATTONE_A06));
		this.htFormule.put(this.FORMULA_92, this.getSoci(MATTONE_A06)+"-"+this.getUnoIniziale());
		this.htFormule.put(this.FORMULA_93, formulaGenerale(MATTONE_A12,PF));
		this.htFormule.put(this.FORMULA_94, formulaGenerale(MATTONE_A12,PNF));
		this.htFormule.put(this.FORMULA_95, this.getCoFamiliari(MATTONE_TG93U));
		this.htFormule.put(this.FORMULA_96, formulaGenerale(MATTONE_A10,PF));
		this.htFormule.put(this.FORMULA_97, formulaGenerale(MATTONE_A10,PNF));
		this.htFormule.put(this.FORMULA_98, this.getFamiliariDiversi(MATTONE_PERSONALE_16)+"+"+this.getAssociati(MATTONE_PERSONALE_16));
		this.htFormule.put(this.FORMULA_99, this.getSoci(MATTONE_PERSONALE_16)+"-"+this.getUnoIniziale());
		this.htFormule.put(this.FORMULA_100, this.getDipendenti(MATTONE_A08));
		this.htFormule.put(this.FORMULA_101, this.getFamiliariDiversi(MATTONE_SG93U)+"+"+this.getAssociati(MATTONE_SG93U));
		this.htFormule.put(this.FORMULA_102, this.getSoci(MATTONE_SG93U)+"-"+this.getUnoIniziale());
		this.htFormule.put(this.FORMULA_103, formulaGenerale(MATTONE_UG53U,PF));
		this.htFormule.put(this.FORMULA_104, formulaGenerale(MATTONE_UG53U,PNF));
		this.htFormule.put(this.FORMULA_105, getDipendenti(MATTONE_UG53U)+"+"+this.getCoCoCoPrevImp(MATTONE_UG53U));
		this.htFormule.put(this.FORMULA_106, formulaGenerale(MATTONE_A13,PF));
		this.htFormule.put(this.FORMULA_107, formulaGenerale(MATTONE_A13,PNF));
		this.htFormule.put(this.FORMULA_108, formulaGenerale(MATTONE_UG82U  ,PF));
		this.htFormule.put(this.FORMULA_109, formulaGenerale(MATTONE_UG82U  ,PNF));
		this.htFormule.put(this.FORMULA_110, getDipendenti(MATTONE_A07)+"+"+this.getCoCoCoPrevImp(MATTONE_A07));
		this.htFormule.put(this.FORMULA_111, formulaGenerale(MATTONE_A14,PF));
		this.htFormule.put(this.FORMULA_112, formulaGenerale(MATTONE_A14,PNF));
		// The leading 1 in these literal formulas is plain and is not multiplied by the factor as
		// getUnoIniziale would do.
		this.htFormule.put(this.FORMULA_113, "1+A00601+A00701+A00801");
		this.htFormule.put(this.FORMULA_114, "A00701+A00801+A00901+A01001");
		this.htFormule.put(this.FORMULA_115, formulaGenerale(MATTONE_A16,PF)+"-"+this.getGiornateSospensione(MATTONE_A16));
		this.htFormule.put(this.FORMULA_116, formulaGenerale(MATTONE_A16,PNF)+"-"+this.getGiornateSospensione(MATTONE_A16));
		this.htFormule.put(this.FORMULA_117, formulaGenerale(MATTONE_A17,PF)+"-"+this.getGiornateSospensione(MATTONE_A17));
		this.htFormule.put(this.FORMULA_118, formulaGenerale(MATTONE_A17,PNF)+"-"+this.getGiornateSospensione(MATTONE_A17));
		this.htFormule.put(this.FORMULA_119, formulaGenerale(MATTONE_A11,PF));
		this.htFormule.put(this.FORMULA_120, formulaGenerale(MATTONE_A11,PNF));
		this.htFormule.put(this.FORMULA_121, formulaGenerale(MATTONE_A17,PF));
		this.htFormule.put(this.FORMULA_122, formulaGenerale(MATTONE_A17,PNF));
		this.htFormule.put(this.FORMULA_123, formulaGenerale(MATTONE_UG53U,PF));
		this.htFormule.put(this.FORMULA_124, formulaGenerale(MATTONE_UG53U,PNF));
		this.htFormule.put(this.FORMULA_125, this.getDipendenti(MATTONE_UG93U));
		this.htFormule.put(this.FORMULA_126, "1+A00801+A00901+A01001");
		this.htFormule.put(this.FORMULA_127, "A00901+A01001+A01101+A01201");
		this.htFormule.put(this.FORMULA_128, this.getDipendenti(MATTONE_A17));
		this.htFormule.put(this.FORMULA_129, "1+A00901+A01001+A01101");
		this.htFormule.put(this.FORMULA_130, "A01001+A01101+A01201+A01301");
		// Percentage fields summed and divided by 100. For example, values 50, 50, 100, 0 and 0
		// give 2.
		this.htFormule.put(this.FORMULA_131, "(A01002+A01102+A01202+A01302+A01402)/100");
		// Mixes two groups: other relatives come from UG94U ("A00602/100") and associates from A14
		// ("(A00702+A00802)/100").
		this.htFormule.put(this.FORMULA_132, this.getFamiliariDiversi(MATTONE_UG94U)+"+"+this.getAssociati(MATTONE_A14));
		this.htFormule.put(this.FORMULA_133, this.getSoci(MATTONE_A14)+"-"+this.getUnoIniziale());
		this.htFormule.put(this.FORMULA_134, formulaGenerale(MATTONE_UG93U,PF));
		this.htFormule.put(this.FORMULA_135, formulaGenerale(MATTONE_UG93U,PNF));
		this.htFormule.put(this.FORMULA_136, getDipendenti(MATTONE_UG93U)+"+"+this.getCoCoCoPrevImp(MATTONE_UG93U));
		this.htFormule.put(this.FORMULA_137, "1+A00701+A00801+A00901");
		this.htFormule.put(this.FORMULA_138, "A00801+A00901+A01001+A01101");
	}
	
	
	/**
	 * Questo metodo restituisce la formula registrata nella Hashtable con la chiave indicata.
	 * @param formula chiave della formula nella Hashtable
	 * @return formula
	 */
	public String getFormula(Integer formula) {
		// Returns the string caricaHtFormule stored, or null for a key never stored, such as 48.
		// The cast holds because only strings are put in the table.
		return (String) this.htFormule.get(formula);
	}
	
	/**
	 * Considera il professionista che si è messo in società con più di una persona fisica associati a fattor comune
	 * il voto anno degli studi di settore e le giornate totali di lavoro relative.
	 * 
	 * @param formula La chiave della formula da applicare
	 * @param boolean forma_individuale
	 * @param double fattore_ore
	 * @param double fattore_setti
	 * @param String par_ore
	 * @param String par_setti
	 * @param String par_person
	 * @param Hashtable posizione
	 * @param boolean moltFattore  Valore che indica se va moltiplicato il risultato o meno per fattore_setti*fattore_ore
	 * @return double
	 */
	public double calcolaProfessionistiCondizionato(Integer formula, boolean forma_individuale, double fattore_ore,
				double fattore_setti, String par_ore, String par_setti, String par_person, Hashtable posizione,boolean moltFattore) throws Exception
	{
		
		// Each branch below adds the value calcola from Formule returns for the formula key and
		// posizione to a correction factor derived from hours and setti values.
		double risultato = 0D;
		double num_add = 0D;
		/**
		 * Controllo se si tratta di un professionista che lavora da solo o in associazione con altri professionisti
		 */
		
		if (forma_individuale)
		{
			// Hours ratio, capped at 1: min(fattore_ore, value)/fattore_ore. With fattore_ore 8, a
			// field value of 4 gives 0.5 and a value of 10 gives 1. A zero fattore_ore makes the
			// division yield NaN or an infinite value.
			double peso_ore = Math.min(fattore_ore, CalcoliUtili.getDoubleValue(par_ore, posizione)) / fattore_ore;
			// A ratio of exactly zero, coming from a zero field value, is replaced by 1. This
			// makes the product count the full factor instead of dropping to zero.
			if (peso_ore == 0)
				peso_ore = 1D;
			// Same capping for the setti value. With fattore_setti 52, a value of 26 gives 0.5,
			// and zero again becomes 1.
			double peso_setti = Math.min(fattore_setti , CalcoliUtili.getDoubleValue(par_setti, posizione)) / fattore_setti;
			if (peso_setti == 0)
				peso_setti = 1D;
			/**
			 * Caso per i professionisti che esercitano la professione in forma individuale
			 */
			double Fat_Corre_Ind = peso_ore * peso_setti; 
			// Individual case: correction factor plus the keyed formula value. Continuing the
			// example, 0.5 * 0.5 = 0.25 is added to what calcola returns.
			num_add = Fat_Corre_Ind + this.calcola(formula, posizione);
		}
		else
		{
			/**
			 * Caso per i professionisti che esercitano la professione in associazione
			 * si controlla se c'è da dividere per il numero di associati
			 */	
			double personValue = 1D;
			// A null, empty or blank par_person keeps a divisor of 1. The association branch then
			// gives the same result as the individual one.
			if (par_person !=null && par_person.trim().length()!=0){
				personValue = CalcoliUtili.getDoubleValue(par_person, posizione);
				// A zero person count falls back to 1, which keeps the divisions below finite.
				if (personValue==0){
					personValue=1;
				}
			}

			// Hours are divided per person before capping. Two persons with 12 hours and
			// fattore_ore 8 give min(8, 6)/8 = 0.75.
			double peso_ore = Math.min(fattore_ore, (CalcoliUtili.getDoubleValue(par_ore, posizione) / personValue))
					/ fattore_ore;
			if (peso_ore == 0)
				peso_ore = 1D;
			double peso_setti = Math.min(fattore_setti , (CalcoliUtili.getDoubleValue(par_setti, posizione) / personValue))
					/ fattore_setti;
			if (peso_setti == 0)
				peso_setti = 1D;
			double Fat_Corre_Ass = peso_ore * peso_setti;
			// The per-person factor is scaled back up by the count. With 2 persons, peso_ore 0.75
			// and peso_setti 1, the method adds 1.5 to the formula value.
			num_add = Fat_Corre_Ass * personValue + this.calcola(formula, posizione);
		}
		// When moltFattore is set, the count is multiplied by both factors. For example, 1.25 * 8
		// * 52 = 520; otherwise 1.25 is returned as it is.
		if (moltFattore)
			risultato =	num_add * fattore_ore * fattore_setti;
		else
			risultato = num_add;
		return risultato;

	}
	
	/**
	 * Considera il professionista che si è messo in società con più di una persona fisica associati a fattor comune
	 * il voto anno degli studi di settore e le giornate totali di lavoro relative.
	 * 
	 * @param formula La chiave della formula da applicare
	 * @param boolean forma_individuale
	 * @param double fattore_ore
	 * @param double fattore_setti
	 * @param String par_ore
	 * @param String par_setti
	 * @param String par_person
	 * @param Hashtable posizione
	 * @param boolean moltFattore  Valore che indica se va moltiplicato il risultato o meno per fattore_setti*fattore_ore
	 * @return double
	 */
	public double calcolaProfessionisti(Integer formula, boolean forma_individuale, double fattore_ore,
			double fattore_setti, String par_ore, String par_setti, String par_person, Hashtable posizione,boolean moltFattore) throws Exception
	{
		
		// Follows the same scheme as calcolaProfessionistiCondizionato with two differences. A
		// zero ratio stays zero instead of becoming 1. The cap on the setti value is fattore_setti
		// times the weighting factor, so peso_setti can exceed 1 when the factor is above 1.
		double risultato = 0D;
		double num_add = 0D;
		/**
		 * Controllo se si tratta di un professionista che lavora da solo o in associazione con altri professionisti
		 */
		
		if (forma_individuale)
		{
			double peso_ore = Math.min(fattore_ore, CalcoliUtili.getDoubleValue(par_ore, posizione)) / fattore_ore;
			// With fattore_setti 52, factor 1.5 and a value of 70, the cap is 78, so peso_setti is
			// 70/52, about 1.35. With factor 1 it stops at 1.
			double peso_setti = Math.min(fattore_setti * pondCampiDouble.doubleValue(), CalcoliUtili.getDoubleValue(par_setti, posizione))
					/ fattore_setti;
			/**
			 * Caso per i professionisti che esercitano la professione in forma individuale
			 */
			double Fat_Corre_Ind = peso_ore * peso_setti; 
			// Unlike the association branch, this branch always adds calcola's value, even when
			// both ratios are zero.
			num_add = Fat_Corre_Ind + this.calcola(formula, posizione);
			
		}
		else
		{
			/**
			 * Caso per i professionisti che esercitano la professione in associazione
			 * si controlla se c'è da dividere per il numero di associati
			 */
			if ((CalcoliUtili.getDoubleValue(par_person, posizione) != 0))
			{
				// Reached only when the person count is non-zero. Otherwise num_add stays 0,
				// calcola is never called, and the method returns 0 whether or not moltFattore is
				// set. The person count is read through getDoubleValue separately for each use,
				// with the same posizione.
				double peso_ore = Math.min(fattore_ore, (CalcoliUtili.getDoubleValue(par_ore, posizione) / CalcoliUtili.getDoubleValue(par_person, posizione)))
						/ fattore_ore;
				double peso_setti = Math.min(fattore_setti * pondCampiDouble.doubleValue(), (CalcoliUtili.getDoubleValue(par_setti, posizione) / CalcoliUtili.getDoubleValue(par_person, posizione)))
						/ fattore_setti;
				double Fat_Corre_Ass = peso_ore * peso_setti;
				// Per-person factor times the person count, plus the keyed formula value.
				num_add = Fat_Corre_Ass * CalcoliUtili.getDoubleValue(par_person, posizione) + this.calcola(formula, posizione);
			}
				
		}
		if (moltFattore)
			risultato =	num_add * fattore_ore * fattore_setti;
		else
			risultato = num_add;
		return risultato;

	}
	
	/**
	 * Considera il professionista che si è messo in società con più di una persona fisica associati a fattor comune
	 * il voto anno degli studi di settore e le giornate totali di lavoro relative.
	 * Il risultato viene moltiplicato per fattore_setti*fattore_ore.
	 * 
	 * @param formula La chiave della formula da applicare
	 * @param boolean forma_individuale
	 * @param double fattore_ore
	 * @param double fattore_setti
	 * @param String par_ore
	 * @param String par_setti
	 * @param String par_person
	 * @param Hashtable posizione
	 * @return double
	 */
	public double calcolaProfessionisti(Integer formula, boolean forma_individuale, double fattore_ore,
			double fattore_setti, String par_ore, String par_setti, String par_person, Hashtable posizione) throws Exception
	{
		
		// Delegates with moltFattore true, so this overload always returns the count scaled by
		// fattore_ore * fattore_setti.
		return calcolaProfessionisti(formula,forma_individuale,fattore_ore,fattore_setti,par_ore,par_setti,par_person,posizione,true);
		

	}
	
	/**
	 * Riconosce il mattone a partire dal codice studio e dai campi presenti nella Hashtable.
	 * 
	 * @param Hashtable posizione
	 * @return int identificativo del mattone
	 */
	public int individuaMattone(Hashtable posizione)
	{
		// Picks the group by study code first, then by which field keys exist, testing from A01901
		// downward. The first match wins, so a position holding both A01901 and A01201 gets
		// MATTONE_A08. With no match the result is MATTONE_A05, so 0 is never returned.
		int mattone = 0;
		// CodiceStudio must be present. A missing key gives null, and the equalsIgnoreCase call
		// then throws NullPointerException. Case is ignored, so "tg93u" also matches.
		String codStudio = (String) posizione.get("CodiceStudio");
		if (codStudio.equalsIgnoreCase("TM80U"))
		{
			//Il mattone da usare per questo studio é quello con codice 13
			mattone = MATTONE_SM80U;
		}
		else if (codStudio.equalsIgnoreCase("TG93U"))
		{			
			//Il mattone da usare per questo studio é quello con codice 15
			mattone = MATTONE_TG93U;
			
		}
		else if (codStudio.equalsIgnoreCase("TG82U"))
		{			
			//Il mattone da usare per questo studio é quello con codice 11
			mattone = MATTONE_TG82U;
			
		}
		else if (posizione.containsKey("A01901"))
		{
			mattone = MATTONE_A08;
		}
		else if (posizione.containsKey("A01801"))
		{
			// Among positions holding A01801, the presence of A01702 separates MATTONE_A02 from
			// MATTONE_A07.
			if (posizione.containsKey("A01702"))
				mattone = MATTONE_A02;
			else
				mattone = MATTONE_A07;
		}
		else if (posizione.containsKey("A01701"))
		{
			mattone = MATTONE_A01;
		}
		else if (posizione.containsKey("A01601"))
		{
			mattone = MATTONE_PERSONALE_16;
		}
		else if (posizione.containsKey("A01401"))
		{
			mattone = MATTONE_A09;
		}
		else if (posizione.containsKey("A01301"))
		{
			// The presence of A00602 separates A04 from A03.
			if (posizione.containsKey("A00602"))
				mattone = MATTONE_A04;
			else
				mattone = MATTONE_A03;
		}
		else if (posizione.containsKey("A01201"))
		{
			// The presence of A00502 separates A06 from TG73A.
			if (posizione.containsKey("A00502"))
				mattone = MATTONE_A06;
			else
				mattone = MATTONE_TG73A;
		}
		else
			mattone = MATTONE_A05;
		return mattone;
	}
	
	
	/**
	 * Restituisce la costante "1" moltiplicata per il peso di ponderazione
	 * @return String
	 */
	public String getUnoIniziale()
	{
		// Produces "1*" followed by the factor text, for example "1*0,5" for a factor of 0.5.
		return 1 + "*" + this.pondCampi;
	}
	
	/**
	 * Restituisce la formula per calcolare il personale dipendente a tempo indeterminato.
	 * @return String
	 */
	public String getDipendenti(int mattone)
	{
		// Each group of ids sums a fixed run of fields starting at A00101 and divides by 312. An
		// id with no case, such as MATTONE_UG94U, yields "0". For A04 with fields at 312, 156 and
		// 0, the value is 1.5.
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
			case MATTONE_TG82U:
			case MATTONE_A10:
			case MATTONE_UG82U:
				formula = "(A00101+A00201+A00301+A00401+A00501+A00601+A00701+A00801)/312";
				break;
			case MATTONE_A02:
			case MATTONE_A08:
			case MATTONE_A16:
			case MATTONE_A11:
				formula = "(A00101+A00201+A00301+A00401+A00501+A00601+A00701+A00801+A00901)/312";
				break;
			case MATTONE_A03:
			case MATTONE_A09:
			case MATTONE_SM80U:
			case MATTONE_A12:
			case MATTONE_A17:
				formula = "(A00101+A00201+A00301+A00401)/312";
				break;
			case MATTONE_A04:
			case MATTONE_TG73A:
			case MATTONE_A13:
				formula = "(A00101+A00201+A00301)/312";
				break;
			case MATTONE_A05:
			case MATTONE_A06:
			case MATTONE_A14:
				formula = "(A00101+A00201)/312";
				break;
			case MATTONE_SG93U:
			case MATTONE_TG93U:
			case MATTONE_UG93U:
				formula = "(A00101+A00201+A00301+A00401+A00501)/312";
				break;
			case MATTONE_PERSONALE_16:
			case MATTONE_UG53U:
				formula = "(A00101+A00201+A00301+A00401+A00501+A00601)/312";
				break;
		}
		return formula;
	}
	
	/**
	 * Restituisce la formula per calcolare il personale dipendente a tempo indeterminato,
	 * dividendo per il campo indicato.
	 * @return String
	 */
	public String getDipendentiDays(int mattone, String codCampo)
	{
		// Same field sums as getDipendenti, but with codCampo as the divisor instead of 312;
		// codCampo "312" reproduces getDipendenti for the ids both methods cover. Fewer ids are
		// listed here, so UG82U, A11, A17, A14 and UG93U get "0".
		String formula = "0"; 
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
			case MATTONE_TG82U:
			case MATTONE_A10:
				formula = "(A00101+A00201+A00301+A00401+A00501+A00601+A00701+A00801)/" + codCampo;
				break;
			case MATTONE_A02:
			case MATTONE_A08:
			case MATTONE_A16:
				formula = "(A00101+A00201+A00301+A00401+A00501+A00601+A00701+A00801+A00901)/" + codCampo;
				break;
			case MATTONE_A03:
			case MATTONE_A09:
			case MATTONE_SM80U:
			case MATTONE_A12:
				formula = "(A00101+A00201+A00301+A00401)/" + codCampo;
				break;
			case MATTONE_A04:
			case MATTONE_TG73A:
			case MATTONE_A13:
				formula = "(A00101+A00201+A00301)/" + codCampo;
				break;
			case MATTONE_A05:
			case MATTONE_A06:
				formula = "(A00101+A00201)/" + codCampo;
				break;
			case MATTONE_SG93U:
			case MATTONE_TG93U:
				formula = "(A00101+A00201+A00301+A00401+A00501)/" + codCampo;
				break;
			case MATTONE_PERSONALE_16:
			case MATTONE_UG53U:
				formula = "(A00101+A00201+A00301+A00401+A00501+A00601)/" + codCampo;
				break;
		}
		return formula;
	}
	
	/**
	 * Restituisce la formula per calcolare i collaboratori coordinati e continuativi, compreso altro personale inquadrabile con contratto di collaborazione a progetto,
	 * moltiplicata per il peso di ponderazione.
	 * @return String
	 */
	public String getCoCoCoPrevImp(int mattone)
	{ 
		// Returns one collaborator field per group, always followed by "*" and the factor text,
		// even for the default, so an uncovered id gives "0*w". With factor "1,0" and A07 the
		// result is "A00901*1,0".
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
			case MATTONE_TG82U:
			case MATTONE_A10:
			case MATTONE_UG82U:
				formula = "A00901";
				break;
			case MATTONE_A02:
			case MATTONE_A08:
			case MATTONE_A16:
			case MATTONE_A11:
				formula = "A01001";
				break;
			case MATTONE_A03:
			case MATTONE_A09:
			case MATTONE_SM80U:
			case MATTONE_A12:
			case MATTONE_A17:
				formula = "A00501";
				break;
			case MATTONE_A04:
			case MATTONE_TG73A:
			case MATTONE_A13:
				formula = "A00401";
				break;
			case MATTONE_A05:
			case MATTONE_A06:
			case MATTONE_A14:
				formula = "A00301";
				break;
			case MATTONE_SG93U:
			case MATTONE_TG93U:
			case MATTONE_UG93U:
				formula = "A00601";
				break;
			case MATTONE_PERSONALE_16:
			case MATTONE_UG53U:
				formula = "A00701";
				break;
		}
		return formula + "*" + this.pondCampi;
	}
	
	/**
	 * Restituisce la formula per calcolare i collaboratori coordinati e continuativi.
	 * @return String
	 */
	public String getCoCoCoDiversi(int mattone)
	{
		// Unweighted collaborators, used only by formulaGeneraleAD. Ids such as A10 or TG93U have
		// no case and fall to "0".
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
			case MATTONE_TG82U:
				formula = "A01001";
				break;
			case MATTONE_A02:
			case MATTONE_A08:
				formula = "A01101";
				break;
			case MATTONE_A03:
			case MATTONE_A09:
			case MATTONE_SM80U:
				formula = "A00601";
				break;
			case MATTONE_A04:
			case MATTONE_TG73A:
				formula = "A00501";
				break;
			case MATTONE_A05:
			case MATTONE_A06:
				formula = "A00401";
				break;
			case MATTONE_SG93U:
				formula = "A00701";
				break;
			case MATTONE_PERSONALE_16:
				formula = "A00801";
				break;
		}
		return formula;
	}
	

	/**
	 * Restituisce la formula per calcolare i co-familiari.
	 * @return String
	 */
	public String getCoFamiliari(int mattone)
	{
		// Relatives' share as a percentage field divided by 100, so a value of 50 contributes 0.5.
		// A05 and uncovered ids give "0".
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
			case MATTONE_A10:
				formula = "A01102/100";
				break;
			case MATTONE_A02:
			case MATTONE_A08:
			case MATTONE_TG82U:
			case MATTONE_UG82U:
			case MATTONE_A16:
			case MATTONE_A11:
				formula = "A01202/100";
				break;
			case MATTONE_A03:
			case MATTONE_A04:
			case MATTONE_A09:
			case MATTONE_SM80U:
			case MATTONE_A12:
			case MATTONE_A13:
			case MATTONE_A17:
				formula = "A00702/100";
				break;
			case MATTONE_A05:
				formula = "0";
				break;
			case MATTONE_A06:
			case MATTONE_TG73A:
			case MATTONE_A14:
				formula = "A00602/100";
				break;
			case MATTONE_SG93U:
			case MATTONE_TG93U:
			case MATTONE_UG93U:
				formula = "A00902/100";
				break;
			case MATTONE_PERSONALE_16:
			case MATTONE_UG53U:
				formula = "A01002/100";
				break;
		}
		return formula;
	}
	
	/**
	 * Restituisce la formula per calcolare i familiari diversi.
	 * @return String
	 */
	public String getFamiliariDiversi(int mattone)
	{
		// Same percentage scheme. One explicit case lists ids that contribute nothing, giving the
		// same "0" as the default. UG94U appears here and in no other getter.
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
				formula = "A01202/100";
				break;
			case MATTONE_A02:
			case MATTONE_A08:
			case MATTONE_TG82U:
				formula = "A01302/100";
				break;
			case MATTONE_A03:
			case MATTONE_A04:
			case MATTONE_A09:
			case MATTONE_SM80U:
			case MATTONE_A17:
				formula = "A00802/100";
				break;
			case MATTONE_A05:
			case MATTONE_A12:
			case MATTONE_A10:
			case MATTONE_UG53U:
			case MATTONE_A13:
			case MATTONE_UG82U:
			case MATTONE_A14:
			case MATTONE_A16:
			case MATTONE_A11:
			case MATTONE_UG93U:
				formula = "0";
				break;
			case MATTONE_A06:
			case MATTONE_TG73A:
				formula = "A00702/100";
				break;
			case MATTONE_SG93U:
			case MATTONE_TG93U:
				formula = "A01002/100";
				break;
			case MATTONE_PERSONALE_16:
				formula = "A01102/100";
				break;
			case MATTONE_UG94U:
				formula = "A00602/100";
			break;
		}
		return formula;
	}
	
	/**
	 * Restituisce la formula per calcolare gli associati in partecipazione.
	 * @return String
	 */
	public String getAssociati(int mattone)
	{
		// Two percentage fields are summed before dividing. For A07, A01302=30 and A01402=20 give
		// 0.5. A17 uses a single field.
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
			case MATTONE_UG82U:
			case MATTONE_A16:
			case MATTONE_A11:
				formula = "(A01302+A01402)/100";
				break;
			case MATTONE_A02:
			case MATTONE_A08:
			case MATTONE_TG82U:
				formula = "(A01402+A01502)/100";
				break;
			case MATTONE_A03:
			case MATTONE_A09:
			case MATTONE_SM80U:
				formula = "(A00902+A01002)/100";
				break;
			case MATTONE_A04:
				formula = "(A00902+A01002)/100";
				break;
			case MATTONE_A05:
				formula = "0";
				break;
			case MATTONE_A06:
			case MATTONE_TG73A:
			case MATTONE_A12:
			case MATTONE_A13:
				formula = "(A00802+A00902)/100";
				break;
			case MATTONE_SG93U:
			case MATTONE_TG93U:
			case MATTONE_UG53U:
				formula = "(A01102+A01202)/100";
				break;
			case MATTONE_PERSONALE_16:
			case MATTONE_A10:
				formula = "(A01202+A01302)/100";
				break;
			case MATTONE_A14:
				formula = "(A00702+A00802)/100";
				break;
			case MATTONE_A17:
				formula = "(A00902)/100";
				break;
			case MATTONE_UG93U:
				formula = "(A01002+A01102)/100";
			break;
		}
		return formula;
	}
	
	/**
	 * Restituisce la formula per calcolare i soci.
	 * @return String
	 */
	public String getSoci(int mattone)
	{
		// Partners' percentages, same pattern. For A02 the fields are A01602 and A01702.
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
			case MATTONE_UG82U:
			case MATTONE_A16:
			case MATTONE_A11:
				formula = "(A01502+A01602)/100";
				break;
			case MATTONE_A02:
			case MATTONE_A08:
			case MATTONE_TG82U:
				formula = "(A01602+A01702)/100";
				break;
			case MATTONE_A03:
			case MATTONE_A09:
			case MATTONE_SM80U:
			case MATTONE_A04:
				formula = "(A01102+A01202)/100";
				break;
			case MATTONE_A05:
				formula = "0";
				break;
			case MATTONE_A06:
			case MATTONE_TG73A:
			case MATTONE_A12:
			case MATTONE_A13:
			case MATTONE_A17:
				formula = "(A01002+A01102)/100";
				break;
			case  MATTONE_SG93U:
			case MATTONE_TG93U :
			case MATTONE_UG53U:
				formula = "(A01302+A01402)/100";
				break;
			case MATTONE_PERSONALE_16:
			case MATTONE_A10:
				formula = "(A01402+A01502)/100";
				break;
			case MATTONE_A14:
				formula = "(A00902+A01002)/100";
			break;
			case MATTONE_UG93U:
				formula = "(A01202+A01302)/100";
			break;
		}
		return formula;
	}
	
	/**
	 * Restituisce la formula per calcolare i soci che hanno prestato la propria opera.
	 * @return String
	 */
	public String getSociPrevImp(int mattone)
	{
		// Uses only the first of the two fields getSoci reads for the same group. For A07 this
		// gives "(A01502)/100" against getSoci's "(A01502+A01602)/100".
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
				formula = "(A01502)/100";
				break;
			case MATTONE_A02:
			case MATTONE_A08:
			case MATTONE_TG82U:
				formula = "(A01602)/100";
				break;
			case MATTONE_A03:
			case MATTONE_A09:
			case MATTONE_SM80U:
			case MATTONE_A04:
				formula = "(A01102)/100";
				break;
			case MATTONE_A05:
				formula = "0";
				break;
			case MATTONE_A06:
			case MATTONE_TG73A:
				formula = "(A01002)/100";
				break;
			case MATTONE_SG93U:
				formula = "(A01302)/100";
				break;
			case MATTONE_PERSONALE_16:
				formula = "(A01402)/100";
			break;
		}
		return formula;
	}
	
	/**
	 * Restituisce le ammissioni non soci moltiplicate per il peso di ponderazione.
	 * @return String
	 */
	public String getAmmNonSoci(int mattone)
	{
		// Reads a count field, not a percentage, and weights it like getCoCoCoPrevImp. A07 with
		// factor "1,0" gives "A01701*1,0"; an uncovered id gives "0*1,0".
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A01:
			case MATTONE_A07:
			case MATTONE_UG82U:
			case MATTONE_A16:
			case MATTONE_A11:
				formula = "A01701";
				break;
			case MATTONE_A02:
			case MATTONE_A08:
			case MATTONE_TG82U:
				formula = "A01801";
				break;
			case MATTONE_A03:
			case MATTONE_A09:
			case MATTONE_A04:
			case MATTONE_SM80U:
				formula = "A01301";
				break;
			case MATTONE_A05:
				formula = "0";
				break;
			case MATTONE_A06:
			case MATTONE_TG73A:
			case MATTONE_A12:
			case MATTONE_A13:
			case MATTONE_A17:
				formula = "A01201";
				break;
			case MATTONE_SG93U:
			case MATTONE_TG93U:
			case MATTONE_UG53U:
				formula = "A01501";
				break;
			case MATTONE_PERSONALE_16:
			case MATTONE_A10:
				formula = "A01601";
				break;
			case MATTONE_A14:
				formula = "A01101";
			break;
			case MATTONE_UG93U:
				formula = "A01401";
			break;
		}
		return formula + "*" + this.pondCampi;
	}
	
	/**
	 * Restituisce la formula per calcolare i soci o associati.
	 * @return String
	 */
	public String getSociOAssociati(int mattone)
	{
		// Single percentage field for a few ids only. A04 reads A00602 and A06 reads A00502, the
		// same keys individuaMattone tests to choose those groups.
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A04 :
				formula = "A00602/100";
				break;
			case MATTONE_A05 :
			case MATTONE_A06 :
				formula = "A00502/100";
				break;
			case MATTONE_SG93U :
				formula = "A00802/100";
				break;
			case MATTONE_TG82U :
				formula = "A01102/100";
				break;
			case MATTONE_PERSONALE_16 :
				formula = "A00902/100";
			break;
		}
		return formula;
	}
	
	/**
	 * Restituisce la formula per calcolare le giornate di sospensione.
	 * @return String
	 */
	public String getGiornateSospensione(int mattone)
	{
		// Suspension days over 312, so 312 days subtract one full unit. A07, A16 and A11 share
		// A01801; uncovered ids give "0", which subtracts nothing.
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A07:
			case MATTONE_A16:
				formula = "A01801/312";
				break;
			case MATTONE_A08:
				formula = "A01901/312";
				break;
			case MATTONE_A09 :
				formula = "A01401/312";
				break;
			case MATTONE_A10:
				formula = "A01701/312";
				break;
			case MATTONE_A17:
				formula = "A01301/312";
				break;
			case MATTONE_A11 :
				formula = "A01801/312";
			break;
		}
		return formula;
	}
	
	/**
	 * Restituisce la formula per calcolare le giornate di sospensione,
	 * dividendo per il campo indicato.
	 * @return String
	 */
	public String getGiornateSospensioneDays(int mattone, String codCampo)
	{
		// Suspension days over a caller-given divisor, for A07, A08 and A09 only. Every other id
		// gets "0".
		String formula = "0";
		switch (mattone)
		{
			case MATTONE_A07 :
				formula = "A01801/" + codCampo;
				break;
			case MATTONE_A08 :
				formula = "A01901/" + codCampo;
				break;
			case MATTONE_A09 :
				formula = "A01401/" + codCampo;
			break;
		}
		return formula;
	}
	
	/**
	 * Restituisce la formula per il numero dei familiari + associati + soci
	 * @return String
	 */
	public String getNumeroFamAssocSoci(int mattone, boolean pf)
	{
		// Sums count fields, not percentages, for the relatives, associates and partners of a
		// group. The pf flag selects which fields are summed.
		String formula = "0";
		if (pf)
		{
			switch (mattone)
			{
				case MATTONE_A01:
				case MATTONE_A07:
					formula = "A00901+A01101+A01301";
					break;
				case MATTONE_A02:
				case MATTONE_A08:
					formula = "A01001+A01201+A01401";
					break;
				case MATTONE_A03:
				case MATTONE_A09:
					formula = "A00501+A00701+A00901";
					break;
				case MATTONE_A04:
					formula = "A00401+A00701+A00901";
					break;
				case MATTONE_A05:
					formula = "A00301";
					break;
				case MATTONE_A06:
					formula = "A00301+A00601+A00801";
					break;
				case MATTONE_SG93U:
					formula = "A00601+A00901+A01101";
					break;
				case MATTONE_TG82U:
					formula = "A00901+A01201+A01401";
					break;
				case MATTONE_PERSONALE_16:
					formula = "A00701+A01001+A01201";
					break;
				case MATTONE_SM80U:
					formula = "A00701+A00901";
					break;
				case MATTONE_TG73A:
					formula = "A00401+A00601+A00801";
					break;
			}
		}
		else
		{
			switch (mattone)
			{
				case MATTONE_A01 :
				case MATTONE_A07 :
					formula = "A00901+A01301+A01501+A01701";
					break;
				case MATTONE_A02 :
				case MATTONE_A08 :
					formula = "A01001+A01401+A01601+A01801";
					break;
				case MATTONE_SG93U :
					formula = "A00601+A01101+A01301+A01501";
					break;
				case MATTONE_TG82U :
					formula = "A00901+A01401+A01601+A01801";
					break;
				case MATTONE_A03 :
				case MATTONE_A09 :
					formula = "A00501+A00901+A01101+A01301";
					break;
				case MATTONE_A04 :
					formula = "A00401+A00901+A01101+A01301";
					break;
				case MATTONE_A05 :
					formula = "A00301";
					break;
				case MATTONE_A06 :
					formula = "A00301+A00801+A01001+A01201";
					break;
				case MATTONE_SM80U:
					formula = "A00901+A01101+A01301";
					break;
				case MATTONE_TG73A :
					formula = "A00401+A00801+A01001+A01201";
					break;
				case MATTONE_PERSONALE_16:
					formula = "A00701+A01201+A01401+A01601";
			break;
			}
		}
		// The parentheses make the factor apply to the whole sum. A05 with factor "0,5" gives
		// "(A00301)*0,5", and an uncovered id gives "(0)*0,5".
		return "(" + formula + ")*" +this.pondCampi;
	}
	
	/**
	 * Restituisce la formula per calcolare il numero addetti normalizzato.
	 * 	
	 * @param Hashtable posizione
	 * @param boolean pf
	 * @return double numero normalizzato di addetti
	 */
	public double calcolaPerNormalita(Hashtable posizione, boolean pf) throws Exception
	{
		double valore = 0D;
		String formula="";
		// Detects the group from posizione itself, then assembles the same pieces as
		// formulaGenerale, except that the leading one is a plain "1+" with no weighting factor.
		int mattone=this.individuaMattone(posizione);
		if (pf)
		{
			formula = "1+" + this.getDipendenti(mattone) + "+" + this.getCoCoCoPrevImp(mattone) + "+" + this.getCoFamiliari(mattone)
					+ "+" + this.getFamiliariDiversi(mattone) + "+" + this.getAssociati(mattone);
		}
		else
		{
			formula = this.getDipendenti(mattone) + "+" + this.getCoCoCoPrevImp(mattone) + "+" + this.getFamiliariDiversi(mattone)
					+ "+" + this.getAssociati(mattone) + "+" + this.getSoci(mattone) + "+" + this.getAmmNonSoci(mattone);
		}
		// calcola from Formule receives the text and posizione. Any result below 1, including a
		// negative one, is raised to 1, so 0.4 becomes 1 while 2.3 stays.
		valore = this.calcola(formula, posizione);
		if (valore < 1D)
			valore = 1;
		return valore;
	}
	
	/**
	 * Questo metodo restituisce la formula generale per il numero di addetti.
	 * Nel caso dei P.FF. comprende l'uno iniziale, i dipendenti, i collaboratori,
	 * i co-familiari, i familiari diversi e gli associati in partecipazione.
	 * Negli altri casi comprende i dipendenti, i collaboratori, i familiari
	 * diversi, gli associati, i soci e le ammissioni non soci.
	 * @return String formula
	 */
	public String formulaGenerale(int mattone, boolean pf)
	{
		// Example for A05 with pf and factor "1,0": "1*1,0+(A00101+A00201)/312+A00301*1,0+0+0+0".
		// Without pf: "(A00101+A00201)/312+A00301*1,0+0+0+0+0*1,0".
		String formula = "";
		if (pf)
			formula = getUnoIniziale() + "+" + getDipendenti(mattone) + "+" + getCoCoCoPrevImp(mattone)
					+ "+" + this.getCoFamiliari(mattone) + "+" + this.getFamiliariDiversi(mattone) + "+" + this.getAssociati(mattone);
		else
			formula = getDipendenti(mattone) + "+" + getCoCoCoPrevImp(mattone) + "+"
					+ this.getFamiliariDiversi(mattone) + "+" + this.getAssociati(mattone) + "+" + this.getSoci(mattone) + "+" + this.getAmmNonSoci(mattone);
		return formula;
	}
	
	/**
	 * Questo metodo restituisce la formula generale per il numero di addetti 
	 * con anche i collaboratori coordinati e continuativi e i collaboratori a 
	 * qualunque altro titolo.
	 * @return String formula
	 */
	public String formulaGeneraleAD(int mattone, boolean pf)
	{
		// Unlike formulaGenerale, both variants hold all eight pieces, including relatives'
		// percentages and partners. pf only adds the weighted one in front.
		String formula = "";
		formula = getDipendenti(mattone) +
				"+" + getCoCoCoPrevImp(mattone) +
				"+" + getCoCoCoDiversi(mattone) + 
				"+" + getCoFamiliari(mattone) + 
				"+" + getFamiliariDiversi(mattone) + 
				"+" + getAssociati(mattone) +
				"+"	+ this.getSoci(mattone) + 
				"+" + getAmmNonSoci(mattone);
		if (pf)
			formula = getUnoIniziale() + "+" + formula;
		return formula;
	}
	
	/**
	 * Questo metodo restituisce la formula generale per il numero di addetti 
	 * senza l'utilizzo di percentuali di prestazioni.
	 * @return String formula
	 */
	public String formulaSenzaPercentuali(int mattone, boolean pf)
	{
		// Uses count fields from getNumeroFamAssocSoci, already wrapped and weighted, in place of
		// percentage fields. A05 with pf and factor "1,0" gives
		// "1*1,0+(A00101+A00201)/312+(A00301)*1,0".
		String formula = "";
		if (pf)
			formula = this.getUnoIniziale() + "+" + this.getDipendenti(mattone) + "+" +
			this.getNumeroFamAssocSoci(mattone, pf);	
		else
			formula = this.getDipendenti(mattone) + "+" + this.getNumeroFamAssocSoci(mattone, pf);	
		return formula;
	}
	
}
