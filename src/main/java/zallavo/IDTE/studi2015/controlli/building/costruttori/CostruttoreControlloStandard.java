/*
 * Builds a concrete GericoControllo from a four-element control specification. It reads the type
 * code at the head of the first element and creates the matching control class, passing it the
 * whole specification and the model-component map. The checks run in a fixed order and the first
 * match returns. Most of them compare the whole code ignoring case, while the QM families match on
 * a case-sensitive prefix. A code outside the known set gives null rather than an exception.
 */
package zallavo.IDTE.studi2015.controlli.building.costruttori;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.controlli.ControlloCF;
import zallavo.IDTE.studi2015.controlli.ControlloCFF;
import zallavo.IDTE.studi2015.controlli.ControlloComuneRegione;
import zallavo.IDTE.studi2015.controlli.ControlloCondizionato;
import zallavo.IDTE.studi2015.controlli.ControlloCondizionatoSingoloQM;
import zallavo.IDTE.studi2015.controlli.ControlloEsistenza;
import zallavo.IDTE.studi2015.controlli.ControlloEsistenzaBlocco;
import zallavo.IDTE.studi2015.controlli.ControlloEsistenzaSingoloQM;
import zallavo.IDTE.studi2015.controlli.ControlloGiorniAddettiXM03YQM;
import zallavo.IDTE.studi2015.controlli.ControlloNQuadriMultipliQMInAND;
import zallavo.IDTE.studi2015.controlli.ControlloNQuadriMultipliQMInOR;
import zallavo.IDTE.studi2015.controlli.ControlloNonEsistenzaBlocco;
import zallavo.IDTE.studi2015.controlli.ControlloPercentuale;
import zallavo.IDTE.studi2015.controlli.ControlloPercentuale2;
import zallavo.IDTE.studi2015.controlli.ControlloPercentualeCampoSingolo;
import zallavo.IDTE.studi2015.controlli.ControlloPersonalePercentuale;
import zallavo.IDTE.studi2015.controlli.ControlloRange;
import zallavo.IDTE.studi2015.controlli.ControlloRicaviProventi;
import zallavo.IDTE.studi2015.controlli.ControlloTemplate;
import zallavo.IDTE.studi2015.controlli.ControlloTemplate2;
import zallavo.IDTE.studi2015.controlli.ControlloTemplateCampiCondizionati;
import zallavo.IDTE.studi2015.controlli.ControlloTemplateQM;
import zallavo.IDTE.studi2015.controlli.ControlloUguaglianza;
import zallavo.IDTE.studi2015.controlli.ControlloUguaglianzaInsieme;
import zallavo.IDTE.studi2015.controlli.GericoControllo;
import zallavo.IDTE.studi2015.controlli.WarningCV;
import zallavo.IDTE.studi2015.controlli.WarningIVA;
import zallavo.IDTE.studi2015.controlli.WarningMD;
import zallavo.IDTE.studi2015.controlli.WarningModificaCampoDichiaratoConRicalcolo;
import zallavo.IDTE.studi2015.controlli.WarningPopUpRiduzioniApprendisti;

import java.util.Map;
import java.util.StringTokenizer;

/**
 * Holds no fields, so one instance can build any number of controls in sequence.
 */
public class CostruttoreControlloStandard implements CostruttoreControllo {
    
    /**
     * This method reads only the first element of spec_ctrl itself; the chosen control receives
     * the same array and map unchanged and reads the rest.
     */
    public GericoControllo costruisci(String[] spec_ctrl,
            Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
        
        // A well-formed specification has four elements: row, quadro title, multiple-frame flag,
        // quadro or record type.
        assert (spec_ctrl.length == 4) : "Numero elementi dell'array di specifica del controllo non corretto.";
        
        // Only the first '*'-separated token is used as the type code: "CEB*x" gives "CEB". An
        // element that is empty or made only of '*' has no token, and nextToken then throws
        // NoSuchElementException.
        StringTokenizer strTok = new StringTokenizer(spec_ctrl[0], "*");
        // e' la stringa relativa al tipo di controllo (es. CEB, W2, etc.)
        String type = strTok.nextToken();
        
        // The C and W forms of a family, here "CE" and "WE", build the same class. Because the
        // test is on the whole code, "CEB" or "CEQM1" do not stop here and fall through to later
        // branches.
        if (type.equalsIgnoreCase("CE") || type.equalsIgnoreCase("WE"))
            return new ControlloEsistenza(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CEB"))
            return new ControlloEsistenzaBlocco(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CNEB"))
            return new ControlloNonEsistenzaBlocco(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CTQM"))
            return new ControlloTemplateQM(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CNQMA"))
            return new ControlloNQuadriMultipliQMInAND(spec_ctrl,
                    componentiModel);
        
        if (type.equalsIgnoreCase("CNQMO"))
            return new ControlloNQuadriMultipliQMInOR(spec_ctrl, componentiModel);
        
        // Unlike the whole-code tests, the prefix tests are case-sensitive: "CEQM05" matches but
        // "ceqm05" does not, and it ends up returning null.
        if (type.startsWith("CEQM") || type.startsWith("WEQM"))
            return new ControlloEsistenzaSingoloQM(spec_ctrl, componentiModel);
        
        // Any code beginning with "C2QM" lands here whatever follows it, while plain "C2" matches
        // only the exact test further down.
        if (type.startsWith("C2QM"))
            return new ControlloCondizionatoSingoloQM(spec_ctrl, componentiModel);
        
        // "CP2", "CPP" and "CPCS" share the CP start but need their own branches, since
        // equalsIgnoreCase matches whole codes only.
        if (type.equalsIgnoreCase("CP") || type.equalsIgnoreCase("WP"))
            return new ControlloPercentuale(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CP2"))
            return new ControlloPercentuale2(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CPP"))
            return new ControlloPersonalePercentuale(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CR"))
            return new ControlloRange(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CRP"))
            return new ControlloRicaviProventi(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CU"))
            return new ControlloUguaglianza(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CUI"))
            return new ControlloUguaglianzaInsieme(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("C2") || type.equalsIgnoreCase("W2"))
            return new ControlloCondizionato(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CT") || type.equalsIgnoreCase("WT"))
            return new ControlloTemplate(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CT2") || type.equalsIgnoreCase("WT2"))
            return new ControlloTemplate2(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CF"))
            return new ControlloCF(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CFF"))
            return new ControlloCFF(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CPCS"))
            return new ControlloPercentualeCampoSingolo(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("CCR"))
            return new ControlloComuneRegione(spec_ctrl, componentiModel);
        
        // "CTCC" and "WTCC" are kept apart from the "CT"/"WT" branch for the same reason:
        // whole-code comparison does not match on a prefix.
        if (type.equalsIgnoreCase("CTCC") || type.equalsIgnoreCase("WTCC"))
            return new ControlloTemplateCampiCondizionati(spec_ctrl,
                    componentiModel);
        
        if (type.equalsIgnoreCase("CGAXM03YQM"))
            return new ControlloGiorniAddettiXM03YQM(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("WCV"))
            return new WarningCV(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("WIVA"))
            return new WarningIVA(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("WMD"))
            return new WarningMD(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("WRID"))
            return new WarningPopUpRiduzioniApprendisti(spec_ctrl, componentiModel);
        
        if (type.equalsIgnoreCase("WRICALC"))
            return new WarningModificaCampoDichiaratoConRicalcolo(spec_ctrl,
                    componentiModel);
        
        // An unrecognised code gives null instead of an exception, so the caller receives no
        // control object for it.
        return null;
    }
    
}
